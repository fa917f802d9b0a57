// Stand-in for a phone's screen and touch, run by Driver (not a test: Surefire skips the name).
// Under Robolectric it starts the stand-in server, registers the Google Play billing stand-in
// where the anjlab BillingProcessor binds, launches the launcher activity and follows the
// activities it starts. It reads lines on standard input: tap <id> [n], type <id> <text>,
// submit <id>, swipe <id> <direction> [times], back, grant, deny, pick <file>, screen,
// shot <file.png>, quit; the main looper keeps running and frames are drawn between them. The
// manifest's install-time permissions are granted and its content providers created, as installing
// and starting the app do. It passes no purchase check.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

    /** A request the app made of another app (a gallery, a permission prompt), waiting for its answer. */
    private static class Outside {
        Intent intent;
        Activity caller;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<Outside> outside = new ArrayList<>();
    private Bitmap frame;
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
        grantInstallPermissions();
        startProviders(app);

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
            case "tap":
                tap(find(root, arg(parts, 1), parts.length > 2 ? Integer.parseInt(parts[2]) : 1));
                break;
            case "type":
                textField(find(root, arg(parts, 1), 1)).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "submit": {
                // the keyboard's action key (search, done, go)
                TextView field = textField(find(root, arg(parts, 1), 1));
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "swipe": {
                String[] rest = arg(parts, 2).split("\\s+");
                View view = find(root, parts[1], 1);
                for (int i = rest.length > 1 ? Integer.parseInt(rest[1]) : 1; i > 0; i--) {
                    swipe(view, rest[0]);
                    settle();
                }
                break;
            }
            case "grant":
            case "deny":
                answerPermissions(parts[0].equals("grant"));
                break;
            case "pick": {
                java.io.File file = new java.io.File(arg(parts, 1)).getAbsoluteFile();
                if (!file.isFile()) {
                    throw new IllegalArgumentException("no file " + file);
                }
                answer(pending(false), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
                break;
            }
            case "back":
                if (!outside.isEmpty()) {
                    // back out of the other app or the permission prompt
                    answer(outside.get(0), Activity.RESULT_CANCELED, null);
                } else if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top().activity().onBackPressed();
                }
                break;
            case "screen":
                for (Outside request : outside) {
                    System.out.println("waiting: " + describe(request));
                }
                System.out.println(dialog != null ? "dialog" : top().activity().getClass().getSimpleName());
                printTexts(root, root.getWidth());
                break;
            case "shot":
                shot(arg(parts, 1), dialog);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + parts[0] + " (tap <id> [n], type <id> <text>,"
                        + " submit <id>, swipe <id> left|right|up|down [times], back, grant, deny, pick <file>,"
                        + " screen, shot <file.png>, quit)");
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
            drawFrame();
        } finally {
            follow();
        }
    }

    /** Draws the foreground window when something in it changed, as a phone's frame does (a pager's scroll runs there). */
    private void drawFrame() {
        if (stack.isEmpty()) {
            return;
        }
        Dialog dialog = foregroundDialog();
        View decor = (dialog != null ? dialog.getWindow() : top().activity().getWindow()).getDecorView();
        if (!decor.isDirty() || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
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
            if (caller == null || requestCode < 0) {
                System.out.println("no app here for " + intent);
                return;
            }
            Outside request = new Outside();
            request.intent = intent;
            request.caller = caller;
            outside.add(request);
            System.out.println("waiting: " + describe(request));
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

    // ---- other apps and the system ----

    /** Grants the manifest's permissions that are not dangerous, as installing the app does. */
    private void grantInstallPermissions() throws Exception {
        android.content.pm.PackageManager manager = app.getPackageManager();
        String[] asked = manager.getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
        // The platform's own manifest says which of its permissions are dangerous.
        Set<String> dangerous = new java.util.HashSet<>();
        android.content.res.XmlResourceParser platform = android.content.res.Resources.getSystem().getAssets()
                .openXmlResourceParser("AndroidManifest.xml");
        for (int event; (event = platform.next()) != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; ) {
            if (event == org.xmlpull.v1.XmlPullParser.START_TAG && platform.getName().equals("permission")
                    && (platform.getAttributeIntValue("http://schemas.android.com/apk/res/android", "protectionLevel", 0)
                    & android.content.pm.PermissionInfo.PROTECTION_MASK_BASE) == android.content.pm.PermissionInfo.PROTECTION_DANGEROUS) {
                dangerous.add(platform.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
            }
        }
        List<String> granted = new ArrayList<>();
        for (String permission : asked == null ? new String[0] : asked) {
            if (!dangerous.contains(permission)) {
                granted.add(permission);
            }
        }
        System.out.println("granted at install: " + granted);
        shadowOf(app).grantPermissions(granted.toArray(new String[0]));
    }

    /** Creates the content providers that the manifest declares, as Android does when the app's process starts. */
    public static void startProviders(Application app) throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                    .create(provider);
        }
    }

    private static boolean asksPermissions(Outside request) {
        return "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction());
    }

    private static String[] askedPermissions(Outside request) {
        return request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    }

    /** The oldest waiting request of the kind: a permission prompt, or another app. */
    private Outside pending(boolean permissions) {
        for (Outside request : outside) {
            if (asksPermissions(request) == permissions) {
                return request;
            }
        }
        throw new IllegalStateException(permissions ? "no permission is asked for" : "no other app is waiting for an answer");
    }

    /** Answers the permission prompt as the user does, for all it asks. */
    private void answerPermissions(boolean grant) {
        Outside request = pending(true);
        String[] names = askedPermissions(request);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        answer(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private void answer(Outside request, int resultCode, Intent data) {
        outside.remove(request);
        if (!request.caller.isFinishing()) {
            shadowOf(request.caller).receiveResult(request.intent, resultCode, data);
        }
    }

    private static String describe(Outside request) {
        if (asksPermissions(request)) {
            return "permissions " + java.util.Arrays.toString(askedPermissions(request)) + " (grant or deny)";
        }
        Intent intent = request.intent;
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return "another app for " + (chosen != null ? chosen : intent) + " (pick <file>, or back)";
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

    /** The n-th (from 1) shown view with the id name in the foreground window. */
    private View find(View root, String name, int n) {
        // a name can be both the app's id and the platform's (a search view's parts): either matches
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        int platformId = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0 && platformId == 0) {
            throw new IllegalArgumentException("no id named " + name);
        }
        List<View> found = new ArrayList<>();
        find(root, id, platformId, found);
        if (found.size() < n || n < 1) {
            throw new IllegalArgumentException(found.isEmpty() ? "no visible view " + name + " on this screen"
                    : "only " + found.size() + " visible views " + name + " on this screen");
        }
        return found.get(n - 1);
    }

    private void find(View view, int id, int platformId, List<View> found) {
        if (!visible(view, view.getRootView().getWidth())) {
            return;
        }
        if (view.getId() != 0 && (view.getId() == id || view.getId() == platformId)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), id, platformId, found);
            }
        }
    }

    /**
     * Taps the view as a finger would: the first clickable view from it outwards takes the tap, or,
     * where it is a row of a list, the list's item click; where nothing around it takes taps, the
     * clickable view inside it that is drawn on top does.
     */
    private static void tap(View view) {
        for (View target = view; target != null;
                target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable()) {
                target.performClick();
                return;
            }
            if (target.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View inside = topClickable(view);
        (inside != null ? inside : view).performClick();
    }

    private static View topClickable(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = topClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text field itself, or the one inside it (a search view). */
    private static TextView textField(View view) {
        TextView field = fieldIn(view);
        if (field == null) {
            throw new IllegalArgumentException("no text field there");
        }
        return field;
    }

    private static TextView fieldIn(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView field = group.getChildAt(i).isShown() ? fieldIn(group.getChildAt(i)) : null;
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** A quick finger drag of a little more than a wheel's row across the view's middle, towards the direction. */
    private static void swipe(View view, String direction) {
        float distance = 48 * view.getResources().getDisplayMetrics().density;
        float dx = direction.equals("left") ? -distance : direction.equals("right") ? distance : 0;
        float dy = direction.equals("up") ? -distance : direction.equals("down") ? distance : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe left, right, up or down");
        }
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 6;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(down, down + Math.min(i, steps) * 10L, action, x + dx * f, y + dy * f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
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
