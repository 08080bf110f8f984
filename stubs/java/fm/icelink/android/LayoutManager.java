// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import fm.icelink.LayoutAlignment;

/**
 * Places the local view and the remote views in a container. The set of views is tracked at once;
 * the view tree is changed on the main thread.
 */
public class LayoutManager {
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, View> remoteViews = new LinkedHashMap<String, View>();
    private View localView;
    /**
     * Alignment and the float sizes and margins are only stored, and this stub never reads them.
     * Views are added to the container as they are, unlike the SDK's layout manager, which
     * positions the local and remote views by these settings.
     */
    private LayoutAlignment alignment = LayoutAlignment.BottomRight;
    private int floatWidth, floatHeight, floatMarginX, floatMarginY;

    public LayoutManager(ViewGroup container) { this.container = container; }

    public ViewGroup getContainer() { return container; }
    public LayoutAlignment getAlignment() { return alignment; }
    public void setAlignment(LayoutAlignment value) { alignment = value; }
    public int getFloatWidth() { return floatWidth; }
    public void setFloatWidth(int value) { floatWidth = value; }
    public int getFloatHeight() { return floatHeight; }
    public void setFloatHeight(int value) { floatHeight = value; }
    public int getFloatMarginX() { return floatMarginX; }
    public void setFloatMarginX(int value) { floatMarginX = value; }
    public int getFloatMarginY() { return floatMarginY; }
    public void setFloatMarginY(int value) { floatMarginY = value; }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private void attach(final View view) {
        onMain(() -> {
            if (view.getParent() == null) container.addView(view);
        });
    }

    private void detach(final View view) {
        onMain(() -> {
            if (view.getParent() == container) container.removeView(view);
        });
    }

    public synchronized void setLocalView(View view) {
        if (localView != null) detach(localView);
        localView = view;
        attach(view);
    }

    public synchronized void unsetLocalView() {
        if (localView != null) detach(localView);
        localView = null;
    }

    public synchronized void addRemoteView(String id, View view) {
        remoteViews.put(id, view);
        attach(view);
    }

    public synchronized void removeRemoteView(String id) {
        View view = remoteViews.remove(id);
        if (view != null) detach(view);
    }

    public synchronized void removeRemoteViews() {
        for (View v : remoteViews.values()) detach(v);
        remoteViews.clear();
    }

    public synchronized View getRemoteView(String id) { return remoteViews.get(id); }
}
