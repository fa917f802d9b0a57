// Stand-in for a phone's screen and touch, run by Driver (not a test: Surefire skips the name).
// Under Robolectric it starts the stand-in server, registers the Google Play billing stand-in
// where the anjlab BillingProcessor binds, launches the launcher activity and follows the
// activities it starts. It reads lines on standard input: tap <id>, type <id> <text>, back,
// screen, shot <file.png>, quit; the main looper keeps running between them. It passes no
// purchase check.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.billing.PlayBillingStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DriverHost.AffinityShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverHost {

    private static final String LAUNCHER = "com.zenromex.CurvyCut.activities.SplashActivity";
    private static final String EOF = "\u0000eof";
    /** Real time the looper runs after each command so server answers land. */
    private static final long SETTLE_MS = 1500;

    /** Activity.finishAffinity also closes the activities below in the task; Robolectric only marks this one. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static final Set<Activity> FINISHED_AFFINITY = Collections.newSetFromMap(new java.util.WeakHashMap<>());

        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            FINISHED_AFFINITY.add(realActivity);
        }
    }

    /** One activity on the back stack. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Activity caller;
        int requestCode;
        boolean resumed = true;
        boolean stopped;

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private Activity anyActivity;
    private long lastTick;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 3000));
        // Read once by the app's Urls; set before any app class is touched.
        System.setProperty("curvycut.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(PlayBillingStandIn.BIND_INTENT,
                new ComponentName("com.android.vending", "InAppBillingService"), new PlayBillingStandIn());
        System.out.println("stand-in server at " + server.baseUrl());

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
                // standard input closed
            }
            lines.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        lastTick = System.currentTimeMillis();
        try {
            launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, LAUNCHER), null, -1);
            settle();
            System.out.println("ok");
        } catch (Throwable t) {
            System.out.println("error: " + describe(t));
        }
        while (!stack.isEmpty()) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            if (line == null) {
                try {
                    step();
                } catch (Throwable t) {
                    System.out.println("error: " + describe(t));
                }
                continue;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals(EOF) || line.equals("quit")) {
                break;
            }
            try {
                command(line);
                settle();
                System.out.println("ok");
            } catch (Throwable t) {
                System.out.println("error: " + describe(t));
            }
            System.out.flush();
        }
        if (stack.isEmpty()) {
            System.out.println("app closed");
        }
        server.stop();
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        Dialog dialog = foregroundDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().activity().getWindow().getDecorView();
        switch (parts[0]) {
            case "tap": {
                View view = find(root, arg(parts, 1));
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.isClickable() ? target : view).performClick();
                break;
            }
            case "type": {
                View view = find(root, arg(parts, 1));
                if (!(view instanceof TextView)) {
                    throw new IllegalArgumentException(parts[1] + " is not a text field");
                }
                ((TextView) view).setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "back":
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top().activity().onBackPressed();
                }
                break;
            case "screen":
                System.out.println(dialog != null ? "dialog" : top().activity().getClass().getSimpleName());
                printTexts(root, root.getWidth());
                break;
            case "shot":
                shot(arg(parts, 1), dialog);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + parts[0]
                        + " (tap <id>, type <id> <text>, back, screen, shot <file.png>, quit)");
        }
    }

    // ---- the looper and the activities ----

    /** Runs the main looper for SETTLE_MS of real time, following started and finished activities. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (!stack.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            step();
        }
    }

    /** Moves the looper's clock on by the real time passed and runs what is due. */
    private void step() {
        long now = System.currentTimeMillis();
        long passed = Math.max(1, Math.min(now - lastTick, 1000));
        lastTick = now;
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed));
        } finally {
            follow();
        }
    }

    private void follow() {
        boolean changed = true;
        while (changed && anyActivity != null) {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity shadow = shadowOf(anyActivity);
            for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            while (shadow.getNextStartedActivity() != null) {
                // the same starts, kept in a second list
            }
            Activity caller = stack.isEmpty() ? null : top().activity();
            for (ShadowActivity.IntentForResult next : started) {
                launch(next.intent, caller, next.requestCode);
            }
            changed = !started.isEmpty() | sweep();
        }
    }

    private void launch(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<?> type = null;
        try {
            type = component == null ? null : Class.forName(component.getClassName(), true, getClass().getClassLoader());
        } catch (ClassNotFoundException ignored) {
            // not on this device
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            System.out.println("no app here for " + intent);
            return;
        }
        int flags = intent.getFlags();
        for (int i = 0; i < stack.size(); i++) {
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                    || ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.get(i).activity().getClass() == type)) {
                for (int j = i; j < stack.size(); j++) {
                    stack.get(j).activity().finish();
                }
                break;
            }
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen();
        screen.intent = intent;
        screen.caller = caller;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent);
        stack.add(screen);
        anyActivity = screen.activity();
        screen.controller.setup();
        System.out.println("started " + type.getSimpleName());
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Destroys finished activities; when the top one goes, hands its result back and resumes the one below. */
    private boolean sweep() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.activity();
            if (!activity.isFinishing()) {
                continue;
            }
            if (AffinityShadow.FINISHED_AFFINITY.remove(activity)) {
                for (int j = 0; j < i; j++) {
                    stack.get(j).activity().finish();
                }
            }
            boolean wasTop = i == stack.size() - 1;
            if (screen.resumed) {
                screen.controller.pause();
            }
            if (!screen.stopped) {
                screen.controller.stop();
            }
            screen.controller.destroy();
            stack.remove(i);
            changed = true;
            System.out.println("finished " + activity.getClass().getSimpleName());
            if (wasTop && !stack.isEmpty() && !top().activity().isFinishing()) {
                Screen back = top();
                if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isFinishing()) {
                    ShadowActivity result = shadowOf(activity);
                    shadowOf(screen.caller).receiveResult(screen.intent, result.getResultCode(), result.getResultIntent());
                }
                if (back.stopped) {
                    back.controller.restart();
                    back.stopped = false;
                }
                back.controller.resume();
                back.resumed = true;
            }
        }
        return changed;
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** The showing dialog of the foreground activity, if any. */
    private Dialog foregroundDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (!dialog.isShowing()) {
                continue;
            }
            Context context = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity) || context == top().activity()) {
                return dialog;
            }
        }
        return null;
    }

    // ---- views ----

    private static String arg(String[] parts, int index) {
        if (parts.length <= index) {
            throw new IllegalArgumentException(parts[0] + " needs " + (index == 1 ? "an argument" : "a text"));
        }
        return parts[index];
    }

    /** The first shown view with the id name in the foreground window. */
    private View find(View root, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + name);
        }
        View view = find(root, id);
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + name + " on this screen");
        }
        return view;
    }

    private View find(View view, int id) {
        if (!visible(view, view.getRootView().getWidth())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shown, and not off the screen sideways (pages of a pager beside the current one). */
    private static boolean visible(View view, int screenWidth) {
        if (!view.isShown()) {
            return false;
        }
        if (screenWidth == 0 || view.getWidth() == 0) {
            return true;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] < screenWidth && at[0] + view.getWidth() > 0;
    }

    private void printTexts(View view, int screenWidth) {
        if (!visible(view, screenWidth)) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
            System.out.println(idName(view) + " : " + (text == null ? "" : text.toString().replace("\n", "\\n")));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), screenWidth);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    /** Draws the foreground activity, and a showing dialog over it, into a PNG file. */
    private void shot(String file, Dialog dialog) throws Exception {
        View decor = top().activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f,
                    (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String text = root.toString();
        for (StackTraceElement element : root.getStackTrace()) {
            if (element.getClassName().startsWith("com.zenromex")) {
                return text + " at " + element;
            }
        }
        return text;
    }
}
