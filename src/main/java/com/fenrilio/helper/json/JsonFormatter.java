/*
 * Pretty-prints JSON with four-space indentation when the text starts with an object or array
 * brace. Null, empty or other input comes back unchanged.
 */
package com.fenrilio.helper.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格式化Json.
 */
public final class JsonFormatter{

    public static String format(String jsonStr){
        if(!TextUtils.isEmpty(jsonStr)){
            try{
                // Leading whitespace is not skipped, so " {}" returns as given.
                if(jsonStr.startsWith("{")){
                    jsonStr = new JSONObject(jsonStr).toString(4);
                }else if(jsonStr.startsWith("[")){
                    jsonStr = new JSONArray(jsonStr).toString(4);
                }
            }catch(JSONException e){
                // On a parse error, the parser's message is put on its own line before the
                // untouched input instead of throwing.
                return new StringBuilder(String.valueOf(e.getMessage())).append("\n")
                        .append(jsonStr).toString();
            }
        }
        return jsonStr;
    }

}
