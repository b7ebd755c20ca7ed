/*
 * List adapter that turns FileItem entries into rows showing a logo and a name. New rows are
 * inflated from the layout id and given an ImageViewHolder stored in the row's tag. Recycled rows
 * take their holder back from that tag. Each bind loads the item's image through the activity's
 * imageLoader, sets its name and starts a pulsing scale animation on the logo.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class ImageAdapter extends ArrayAdapter {

    final Best_ExitActivity activity;
    ArrayList items;
    int layoutResId;
    Context context;

    /**
     * The int i is a layout resource id; it is handed to the superclass and reused in getView to
     * inflate each new row.
     */
    public ImageAdapter(Best_ExitActivity bestexitactivity, Context ctx, int i, ArrayList arraylist) {
        super(ctx, i, arraylist);
        activity = bestexitactivity;
        items = new ArrayList();
        layoutResId = i;
        context = ctx;
        // This replaces the list made two lines up, so items ends up as the same list passed in,
        // and later changes to that list show up here.
        items = arraylist;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View itemView = view;
        if (itemView == null) {
            // The context must be an Activity, or this cast throws. Passing the parent with
            // attachToRoot false gives the row the parent's layout params without adding it to the
            // parent.
            itemView = ((Activity) context).getLayoutInflater().inflate(layoutResId, viewgroup, false);
            // The holder is kept in the activity field viewHolder, so that field refers only
            // to the row bound by the latest getView call.
            activity.viewHolder = new ImageViewHolder();
            activity.viewHolder.logoView = (ImageView) itemView.findViewById(R.id.imglogo);
            activity.viewHolder.nameView = (TextView) itemView.findViewById(R.id.txtname);
            itemView.setTag(activity.viewHolder);
        } else {
            // A recycled row already holds its views in the tag, so no lookup by id is needed.
            activity.viewHolder = (ImageViewHolder) itemView.getTag();
        }

        {
            // Shrinks the logo to 90% about its own centre.
            ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, .9F, 1.0F, .9F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            // The animation is restarted on every bind, including rebinds of recycled rows.
            activity.viewHolder.logoView.startAnimation(scaleanimation);
            scaleanimation.setDuration(600L);
            scaleanimation.setInterpolator(new LinearInterpolator());
            // With REVERSE, one pulse from 100% to 90% and back takes 2 × 600 = 1200 ms.
            scaleanimation.setRepeatCount(Animation.INFINITE);
            scaleanimation.setRepeatMode(Animation.REVERSE);
            // Position i must be within items; a position past its end throws
            // IndexOutOfBoundsException.
            FileItem fileitem = (FileItem) items.get(i);
            activity.imageLoader.displayImage(fileitem.getImagePath(), activity.viewHolder.logoView);
            activity.viewHolder.nameView.setText(fileitem.getName());

        }

        return itemView;
    }
}
