/*
 * Supplies the list rows for an array of title strings. Each getView call inflates the
 * activity_main layout, puts the title at that position into its title view in a font loaded from
 * assets, sets the icon for the matching title, and plays a scale-in animation on the row. The
 * constructor fetches the LayoutInflater once and keeps the same array it hands to ArrayAdapter,
 * so a position indexes both alike. A title that matches none of the branches keeps whatever image
 * the layout itself gives the icon view.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MobileAdapter extends ArrayAdapter<String> {
    private final Context context;
    /**
     * Same array reference given to super, so values[position] is the item ArrayAdapter counts at
     * that position.
     */
    private final String[] values;

    /**
     * Filled once in the constructor and reused for every row.
     */
    LayoutInflater inflater = null;

    public MobileAdapter(Context context, int textViewResourceId, String[] objects) {

        // ArrayAdapter keeps textViewResourceId, but the rows this class returns come from getView
        // below, which inflates its own layout.
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a new row on every call: convertView is not reused, and inflating with a null parent
     * drops the layout_ attributes of the layout's root, so the list applies default row params. A
     * position outside values throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get rowView from inflater

         View rowView = inflater.inflate(R.layout.activity_main, null);
        // Get title & icon views from the rowView
        TextView titleView = rowView.findViewById(R.id.title);

        // Set the text for textView
        titleView.setText(values[position]);
        ImageView imgView = rowView.findViewById(R.id.list_image);

        // createFromAsset reads fonts/fa2.ttf from the APK assets on each call, so the font is
        // loaded again for every row shown; a missing asset makes it throw a RuntimeException.
        titleView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fa2.ttf"));

        // A null entry in values would throw NullPointerException at the first equals below.
        String name = values[position];
        // Titles are compared exactly, character for character, so spacing and digits must match
        // the stored strings; every branch sets the same ringtoneplay drawable.
        if (name.equals("رینگتون ماه رمضان شماره 1")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 2")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 3")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 4")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 5")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 6")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 7")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 8")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 9")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 10")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 11")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 12")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 13")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 14")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 15")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره16")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 17")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 18")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 19")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 20")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 21")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 22")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 23")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 24")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 25")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 26")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 27")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 28")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 29")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 30")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 31")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 32")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 33")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 34")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 35")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 36")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 37")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 38")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 39")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        } else if (name.equals("رینگتون ماه رمضان شماره 40")) {
            imgView.setImageResource(R.drawable.ringtoneplay);
        }

        // Scales from half width and zero height to full size around the default pivot at the
        // row's top-left corner. With the default accelerate-decelerate interpolator, at 250 ms of
        // the 500 ms the row is at 0.75 width and 0.5 height.
        Animation anim = new ScaleAnimation(0.5f,1f,0.0f,1.0f);
        anim.setDuration(500);
        // Runs on every getView, so rows scrolled back into view animate again.
        rowView.startAnimation(anim);

        return rowView;
    }
}
