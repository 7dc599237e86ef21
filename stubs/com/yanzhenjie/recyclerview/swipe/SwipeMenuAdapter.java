// Stand-in for SwipeRecyclerView's SwipeMenuAdapter (not served): wraps each row's content view
// with the left and right menus that the SwipeMenuRecyclerView's creator makes. The menus stay
// hidden until the row is swiped: right to left opens the right menu, left to right the left one
// (or closes an open right menu). A click on a menu item reaches the recycler's
// OnSwipeMenuItemClickListener with the row's adapter position; smoothCloseMenu hides the menus.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView) || ((SwipeMenuRecyclerView) parent).menuCreator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenuRecyclerView recycler = (SwipeMenuRecyclerView) parent;
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        recycler.menuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
        if (leftMenu.items.isEmpty() && rightMenu.items.isEmpty()) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        RowLayout row = new RowLayout(parent.getContext(), recycler, contentView, leftMenu, rightMenu);
        VH holder = onCompatCreateViewHolder(row, viewType);
        row.holder = holder;
        return holder;
    }

    private static class RowLayout extends LinearLayout implements Closeable {
        private final LinearLayout leftMenuView;
        private final LinearLayout rightMenuView;
        private final int touchSlop;
        private RecyclerView.ViewHolder holder;
        private float downX;
        private float downY;

        RowLayout(Context context, SwipeMenuRecyclerView recycler, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
            super(context);
            setOrientation(HORIZONTAL);
            ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
            int contentHeight = contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            leftMenuView = menuView(recycler, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
            rightMenuView = menuView(recycler, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
            addView(leftMenuView);
            addView(contentView, new LayoutParams(0, contentHeight, 1));
            addView(rightMenuView);
        }

        private LinearLayout menuView(final SwipeMenuRecyclerView recycler, SwipeMenu menu, final int direction) {
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            menuView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setBackgroundColor(item.backgroundColor);
                button.setGravity(Gravity.CENTER);
                menuView.addView(button, new LayoutParams(item.width, item.height));
                final int menuPosition = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recycler.menuItemClickListener != null) {
                            recycler.menuItemClickListener.onItemClick(RowLayout.this, holder.getAdapterPosition(), menuPosition, direction);
                        }
                    }
                });
            }
            return menuView;
        }

        @Override
        public void smoothCloseMenu() {
            // Both menus vanish at once in this stub. The library instead scrolls the row shut, so
            // here no open or close is ever animated.
            leftMenuView.setVisibility(GONE);
            rightMenuView.setVisibility(GONE);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return swipe(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            swipe(event);
            return true;
        }

        /** Opens or closes a menu when a move turns out to be horizontal, and then takes the gesture. */
        private boolean swipe(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return false;
            }
            float dx = event.getX() - downX;
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE
                    || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(event.getY() - downY)) {
                return false;
            }
            boolean rightOpen = rightMenuView.getVisibility() == VISIBLE;
            smoothCloseMenu();
            // In this stub a menu appears whole as soon as the move passes the slop. In the
            // library the row follows the finger and then settles open or shut when it is
            // released.
            if (dx < 0 && rightMenuView.getChildCount() > 0) {
                rightMenuView.setVisibility(VISIBLE);
            } else if (dx > 0 && !rightOpen && leftMenuView.getChildCount() > 0) {
                leftMenuView.setVisibility(VISIBLE);
            }
            downX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
    }
}
