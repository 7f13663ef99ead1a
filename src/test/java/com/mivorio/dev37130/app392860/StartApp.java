/*
 * Opens one app screen under Robolectric, prints what it shows and renders it to a PNG, then
 * optionally taps a list item and does the same for the screen that opens. start builds the intent
 * from system properties and passes it to open, which creates the activity, calls settle, walks
 * the view tree through printTexts and draws the decor view to a file. findAdapterView finds the
 * tap target. settle runs between the tap and reading the started activity, so looper and service
 * work caused by the tap is done first.
 */
package com.mivorio.dev37130.app392860;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the activity named by -Dscreen (default: the manifest's launcher) with its
 * normal intent, runs the services it starts, prints the texts shown and saves the window as
 * target/screens/NAME.png. -Dclick=N then taps item N of the screen's grid or list and shows the
 * screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String PACKAGE = "com.mivorio.dev37130.app392860";

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        // An empty -Dscreen asks the package manager for the launcher intent; otherwise the name
        // is appended to the package, so -Dscreen=Dashboard_000 opens
        // com.mivorio.dev37130.app392860.Dashboard_000.
        Intent intent = screen.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE)
                : new Intent().setClassName(PACKAGE, PACKAGE + "." + screen);
        Activity activity = open(intent);
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            int position = Integer.parseInt(click);
            AdapterView<?> list = findAdapterView(activity.getWindow().getDecorView());
            Assert.assertNotNull("-Dclick: this screen has no grid or list to tap", list);
            // getChildAt counts only the views on screen, so the adapter position is shifted by
            // the first visible one: tapping position 5 while position 3 is topmost uses child 2.
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
            settle();
            // Only the first activity the tap started is taken. An intent without a component,
            // such as an implicit view intent, is printed but not opened, because open needs a
            // class name.
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("tapped item " + position + ", started: " + next);
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screenClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible; settle
        // then lets posted work and started services finish before the views are read.
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screenClass.getSimpleName() + " (title: " + activity.getTitle() + ")");
        printTexts(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        File file = new File("target/screens/" + screenClass.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is 0. Under the class's native graphics mode, draw puts real pixels into it, and PNG
        // ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file);
        return activity;
    }

    /**
     * Runs the main looper and every service the screens start, as the system would, until
     * nothing is left to do.
     */
    private static void settle() {
        // The first idle runs what the activity posted, which may start services. Each handled
        // service can post more work or start further services, so the looper is idled again after
        // each one.
        ShadowLooper.idleMainLooper();
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Every started intent, whatever component it names, is handled by a freshly created
            // RssService whose onHandleIntent runs synchronously on this thread.
            Robolectric.buildIntentService(RssService.class, service).create().get().onHandleIntent(service);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as Button and EditText print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            System.out.println(web.getLastLoadDataWithBaseURL() != null
                    ? "web content: " + web.getLastLoadDataWithBaseURL().data + " (base " + web.getLastLoadDataWithBaseURL().baseUrl + ")"
                    : "web page: " + web.getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first match, or null when the tree holds
     * none, which the assertion in start reports.
     */
    private static AdapterView<?> findAdapterView(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
