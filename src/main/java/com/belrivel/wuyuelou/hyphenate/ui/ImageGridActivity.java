/*
 * Lets the user pick a video from the device's media store. It builds three lists in step: file
 * paths, durations in seconds and display rows. A tapped position indexes all three, and the
 * chosen path and duration are returned to the caller.
 */
package com.belrivel.wuyuelou.hyphenate.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要发送的视频：列出本机视频，选中后返回 RESULT_OK，path 为视频路径，dur 为时长（秒）
 */
public class ImageGridActivity extends BaseActivity {

    private ListView lvItems;
    /**
     * Same order as the rows shown, so a list position picks the matching file.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Whole seconds, in the same order as paths.
     */
    private List<Integer> durations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
    }

    @Override
    public void initView() {
        lvItems = (ListView) findViewById(R.id.lv_items);
        lvItems.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择视频");
        List<String> rows = new ArrayList<>();
        // Column indexes 0, 1 and 2 below follow this projection's order: path, display name,
        // duration.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves all lists empty, and the list then shows tv_empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The media store gives duration in milliseconds; 125400 ms becomes 125 seconds,
                // with the remainder dropped.
                int seconds = (int) (cursor.getLong(2) / 1000);
                paths.add(cursor.getString(0));
                durations.add(seconds);
                // 125 seconds shows as "2:05": whole minutes, then seconds padded to two digits.
                rows.add(cursor.getString(1) + "    " + seconds / 60 + ":" + String.format("%02d", seconds % 60));
            }
            // Closed once all rows are read; the lists keep what was copied out.
            cursor.close();
        }
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void initListener() {
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast unboxes the duration, so dur is stored as an int extra.
                setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)).putExtra("dur", (int) durations.get(position)));
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }
}
