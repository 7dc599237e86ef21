/*
 * Builds one ViewPager page per home banner and routes a tap on it to a screen chosen by the
 * banner's jumpPosition code. instantiateItem inflates and scales a gallery layout, loads the
 * banner picture into its ImageView and adds the page to the pager. It returns the page view
 * itself as the page key, which isViewFromObject matches by identity and destroyItem removes
 * again. The adapter reads the banner list that the caller passed in, so getCount and every click
 * see that same list.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionActivity;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;
import com.belrivel.wuyuelou.activity.HomeWebActivity;
import com.belrivel.wuyuelou.activity.LoginActivity;
import com.belrivel.wuyuelou.activity.PawnReleaseActivity;
import com.belrivel.wuyuelou.activity.ShopActivity;
import com.belrivel.wuyuelou.bean.HomeBannerBean;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Used both to load images and to start activities, so it must be able to launch activities; a
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which none of the intents here set.
     */
    private Context context;
    /**
     * The empty initial list is replaced in the constructor by the caller's own list reference, so
     * the caller and the adapter share one list.
     */
    private List<HomeBannerBean> banners = new ArrayList<>();

    public BannerPagerAdapter(Context context, List<HomeBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // One page per banner; an empty list gives a pager with no pages.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem, so a page left off screen holds no view in
        // the pager.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is scaled first and then added to the
        // pager explicitly just before it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_gallery_view, container, false);
        // scaleViews returns the view to use, so the result is kept and findViewById runs on it.
        view = ScaleRegistry.getInstance().scaleViews(((ViewGroup) view));
        ImageView headRIV = (ImageView) view.findViewById(R.id.headRIV);
        // displayPicImg is treated as a path under the server host and appended to it;
        // ic_banner_moren is the placeholder passed to the loader.
        ImageLoader2.getInstance().load(context, "http://app-server.example" + banners.get(position).displayPicImg, headRIV, R.mipmap.ic_banner_moren);
        // The listener captures position and reads banners.get(position) when it is tapped, so it
        // uses whatever list entry is at that index at tap time.
        headRIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 opens an in-app web page and passes information as its url.
                if (banners.get(position).jumpPosition.equals("1")) {
                    Intent intent = new Intent(context, HomeWebActivity.class);
                    intent.putExtra("url", banners.get(position).information);
                    context.startActivity(intent);
                } else if (banners.get(position).jumpPosition.equals("2")) {
                    // Code 2 opens an auction site; information becomes AuctionSiteID, and
                    // auctionType and Astate are passed on as the raw strings.
                    Intent intent = new Intent(context, AuctionActivity.class);
                    intent.putExtra("AuctionSiteID", banners.get(position).information);
                    intent.putExtra("auctionType", banners.get(position).auctionType);
                    intent.putExtra("Astate", banners.get(position).Astate);
                    intent.putExtra("AuctionSiteName", banners.get(position).AuctionSiteName);
                    context.startActivity(intent);
                } else if (banners.get(position).jumpPosition.equals("3")) {
                    // Code 3 opens a single item's details; information is passed as comID.
                    Intent intent = new Intent(context, AuctionDetailsActivity.class);
                    intent.putExtra("comID", banners.get(position).information);
                    // Unlike code 2, auctionType is turned into a boolean here: "0" gives false
                    // and any other value gives true, for example "1" gives true.
                    if (banners.get(position).auctionType.equals("0")) {
                        intent.putExtra("auctionType", false);
                    } else {
                        intent.putExtra("auctionType", true);
                    }
                    intent.putExtra("Astate", banners.get(position).Astate);
                    context.startActivity(intent);
                } else if (banners.get(position).jumpPosition.equals("4")) {
                    // "200000" marks a user who is not logged in
                    if (MyApplication.userCache.getUserId().equals("200000")) {
                        // A user who is not logged in gets a toast and the login screen instead of
                        // the release screen.
                        ToastUtil.showToast(context, "登录后才能使用该功能");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Only a logged-in user reaches the release screen, and no extras are
                        // passed.
                        Intent intent = new Intent(context, PawnReleaseActivity.class);
                        context.startActivity(intent);
                    }
                } else if (banners.get(position).jumpPosition.equals("5")) {
                    // Code 5 opens a shop, with information as ShopID and ShopName as its title;
                    // any code other than 1 to 5 makes the tap do nothing.
                    Intent intent = new Intent(context, ShopActivity.class);
                    intent.putExtra("ShopID", banners.get(position).information);
                    intent.putExtra("shopName", banners.get(position).ShopName);
                    context.startActivity(intent);
                }
            }
        });
        ((ViewPager) container).addView(view);
        // The view is the key that isViewFromObject and destroyItem receive later.
        return view;
    }
}
