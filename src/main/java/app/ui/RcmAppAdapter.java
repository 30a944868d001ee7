/*
 * Lists recommended apps with an icon, a name and a description, reading the apps array by
 * position. Icons load over the network through Volley's NetworkImageView and one ImageLoader kept
 * in SharedImageLoader. The first bind creates that loader, with a bitmap cache sized from the
 * device's memory class. Tapping a row hands its position to RcmAppClickListener.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.SharedImageLoader;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.obsalio.appconfig.model.RcmApp;
import com.obsalio.englishgrammartest.R;

public final class RcmAppAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the list is shown, because getItemCount reads its length.
     */
    public RcmApp[] apps;
    public AppsClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_rcv_more_apps, parent, false);
        RcmAppViewHolder viewHolder = new RcmAppViewHolder(rootView);
        viewHolder.imageView = rootView.findViewById(R.id.img_app);
        viewHolder.nameView = rootView.findViewById(R.id.txt_app_name);
        viewHolder.descriptionView = rootView.findViewById(R.id.txt_des);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RcmAppViewHolder viewHolder = (RcmAppViewHolder) holder;
        // The default image is shown until the icon arrives.
        viewHolder.imageView.setDefaultImageResId(R.drawable.bg_answer_normal);
        String icon_link = apps[position].icon_link;
        NetworkImageView imageView = viewHolder.imageView;
        Context context = imageView.getContext();
        // The shared image loader is created on first use, its cache sized from the memory class
        if (SharedImageLoader.imageLoader == null) {
            // getMemoryClass is in megabytes. A class of 64 gives 64 * 106496 = 6815744, and the
            // cache is given an eighth of that, 851968.
            int cacheSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 106496;
            SharedImageLoader.imageCache = new BitmapCache(cacheSize / 8);
            SharedImageLoader.imageLoader = new ImageLoader(Volley.newRequestQueue(context), SharedImageLoader.imageCache);
        }
        imageView.setImageUrl(icon_link, SharedImageLoader.imageLoader);

        viewHolder.nameView.setText(apps[position].name);

        viewHolder.descriptionView.setText(apps[position].des);

        // A new listener is made on every bind with the current position, so a recycled view
        // reports the row it shows now.
        viewHolder.itemView.setOnClickListener(new RcmAppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return apps.length;
    }
}
