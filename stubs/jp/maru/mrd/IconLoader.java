// Stand-in for the AST icon SDK's loader: no ad server can be had, so startLoading hands each
// registered id a small solid-colour icon titled with the media code and the id.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class IconLoader<T> {
    private final String mMediaCode;
    private final Map<T, IconHandler<T>> mHandlers = new LinkedHashMap<T, IconHandler<T>>();

    public IconLoader(String mediaCode, Context context) {
        mMediaCode = mediaCode;
    }

    public void putIconHandler(T identifier, IconHandler<T> handler) {
        mHandlers.put(identifier, handler);
    }

    public void startLoading() {
        Log.i("IconLoader", mMediaCode + " loading");
        for (Map.Entry<T, IconHandler<T>> entry : mHandlers.entrySet()) {
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.HSVToColor(new float[] {(entry.getKey().hashCode() * 60) % 360, 0.7f, 0.9f}));
            entry.getValue().iconLoaderDidReceiveContent(this, entry.getKey(), new IconContent(icon, mMediaCode + " " + entry.getKey()));
        }
    }

    public void stopLoading() {
        Log.i("IconLoader", mMediaCode + " stopped");
    }

    public void processTouch(T identifier) {
        Log.i("IconLoader", mMediaCode + " touched " + identifier);
    }
}
