/*
 * Lets Html.fromHtml show remote images in a TextView. getDrawable hands back a placeholder
 * drawable at once and starts a background task for the URL. The task decodes the image into a
 * sized drawable; then, on the main thread, it stores that drawable in the placeholder and gives
 * the placeholder its size.
 */
package com.valridex.omega_software.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Html.ImageGetter for &lt;img&gt; tags: each image starts as an empty placeholder and is
 * downloaded off the main thread; once loaded it is drawn in the placeholder and the TextView's
 * text is set again so the line is measured with the image. Images that fail to load stay empty.
 */
public class URLImageParser implements Html.ImageGetter {

    /**
     * The TextView whose text is set again once an image arrives.
     */
    private final TextView container;
    private final Context context;

    public URLImageParser(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder has zero bounds until its image arrives, so at first it takes no room.
        URLDrawable urlDrawable = new URLDrawable();
        // AsyncTask.execute runs tasks one after another on a shared background thread, so the
        // images in one text load in order.
        new ImageGetterAsyncTask(urlDrawable).execute(source);
        return urlDrawable;
    }

    private class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        URLDrawable() {
            // Built with no bitmap; what it shows comes from the drawable field instead.
            super(context.getResources(), (Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    private class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        private final URLDrawable urlDrawable;

        ImageGetterAsyncTask(URLDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // The source string is used as the URL as given. A relative or malformed one throws
            // and, like any failure here, yields null. try-with-resources closes the stream.
            try (InputStream is = new URL(params[0]).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap == null) {
                    return null;
                }
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // The bounds are the image's own size; nothing scales it to the view width.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result == null) {
                return;
            }
            // Copying the bounds gives the placeholder the image's size, which the span reads when
            // the text is laid out.
            urlDrawable.setBounds(result.getBounds());
            urlDrawable.drawable = result;
            // Setting the same text again keeps its spans, so getDrawable is not called again and
            // no second download starts.
            container.setText(container.getText());
        }
    }
}
