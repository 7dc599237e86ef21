/*
 * The request behind Initializer: it builds its inherited SECRET_SERVER and SECRET_INLET codecs
 * from keys derived from annotation class names, and turns the JSON reply into a Schedule. A reply
 * whose code is not "1" gives null and sets TOAST to "f".
 */
package com.fenrilio.helper.init;

import org.json.JSONObject;

class ScheduleRequest extends InitTask
{
    public String appKey;
    public String appSign;
    public String platform = "android";

    @Override
    protected Object parser(JSONObject json)
    {
        return this.parseSchedule(json);
    }

    public ScheduleRequest(InitCallback<Schedule> listener)
    {
        super(listener);
        // The annotation class names are part of the key material
        SECRET_SERVER = new AesCodec(KeyDeriver.derive(com.fenrilio.helper.token.config.TokenKeyConfig.class.toString(), 6));
        SECRET_INLET = new TripleDesCodec(KeyDeriver.derive(com.fenrilio.helper.token.config.KeyConfig.class.toString(), 5));
    }

    protected Schedule parseSchedule(JSONObject json)
    {
        Schedule schedule = null;
        // optString returns "" for a missing field, so a missing code counts as failure.
        if (json.optString("code").equals("1"))
        {
            schedule = new Schedule();
            schedule.postTime = json.optString("posttime");
            schedule.cycle = json.optString("cycle");
        }
        else
        {
            TOAST = "f";
        }
        return schedule;
    }

    /**
     * Both fields stay unparsed strings; Initializer later reads cycle as a whole number of days.
     */
    public static class Schedule
    {
        public String postTime;
        public String cycle;
    }
}
