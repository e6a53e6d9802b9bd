package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 新手指引图片轮换Adapter
 */

public class ImagePagerAdapter extends PagerAdapter {
    List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    /**
     * 返回当前要展示页面的个数
     */
    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    /**
     * 创建显示每个位置对应的item
     *
     * @param container container就是我们viewpager的本身
     * @param position  需要创建页面的位置
     * @return 返回一个与该页面相关的object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are the prebuilt views themselves; none are created here, so all stay in memory.
        ImageView image = images.get(position);
        container.addView(image);
        return image;
    }

    /**
     * @param container ViewPager容器
     * @param position  ViewPager 容器中的Item的位置
     * @param object    要销毁的view,instantiateItem()方法返回的Object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position instead of using the passed object; both refer to the same view.
        container.removeView(images.get(position));
    }

    /**
     * 当 instantiateItem(ViewGroup, int) 返回的 Object 是否与存在的某个页面引用对应，也就是说是否代表要加载到ViewPager中显示
     *
     * @param view   newly created page
     * @param object result of  instantiateItem(ViewGroup, int)
     * @return True if the value returned from
     * {@link #instantiateItem(ViewGroup, int)} is associated with the page
     * in {@code view}; false otherwise
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself.
        return view == object;
    }
}
