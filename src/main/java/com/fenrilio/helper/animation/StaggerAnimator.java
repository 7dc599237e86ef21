/*
 * Reveals queued animators one after another. queue hides each view and parks its spring at 1.
 * playStagger then uses a Handler on the calling thread's looper, with each message's what field
 * as an index into the list. It starts the first item 200 ms after the call and each later one 100
 * ms after the one before. Each item's spring is sent toward 0 and its view is shown, and the list
 * is emptied once the last item has started.
 */
package com.fenrilio.helper.animation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrilio.helper.animation.spring.SpringAnimator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class StaggerAnimator{


    private List<SpringAnimator> pending = new ArrayList<>();

    /**
     * Call before playStagger; the view stays hidden and the spring stays at 1 until its turn.
     */
    public void queue(SpringAnimator item){
        item.view.setVisibility(View.INVISIBLE);
        item.spring.setCurrentValue(1);
        pending.add(item);
    }

    public void playStagger(){
        new Handler(){
            // The size is fixed when playStagger runs; with 3 items, indices 0, 1 and 2 start at
            // 200, 300 and 400 ms.
            private int count = pending.size();

            @Override
            public void handleMessage(Message msg){
                try{
                    // With an empty list, get(0) throws and the catch below swallows it, so
                    // nothing is shown.
                    SpringAnimator target = pending.get(msg.what);
                    target.animateTo(0);
                    target.view.setVisibility(View.VISIBLE);
                    // The next index is scheduled until the last one, index count - 1, which
                    // clears the list instead.
                    if(msg.what < count - 1)
                        sendEmptyMessageDelayed(msg.what + 1, 100);
                    else
                        pending.clear();
                }catch(Exception e){
                }
            }
        }.sendEmptyMessageDelayed(0, 200);
    }

}
