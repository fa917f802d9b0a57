/*
 * Process-wide helper that runs fragment transactions for one registered activity at a time.
 * getInstance creates the single object lazily. setupFragmentHandler stores the activity,
 * container ID and FragmentManager in static fields, and most transaction methods first check by
 * identity that the caller passes that same activity, throwing IllegalAccessException otherwise.
 * The methods differ only in add versus replace, back-stack entry or none, which tag names the
 * fragment or its entry, which enter and pop-exit animations play, and commit versus
 * commitAllowingStateLoss. setupFragmentHandler must be called first, because until then the
 * stored activity and manager are null.
 */
package com.zenromex.CurvyCut.apphelper;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenromex.CurvyCut.R;

public class FragmentHelper {

    public static String FRAG_MY_SCHEDULE = "frag_myschedule";
    /**
     * All state is static, so every caller shares it, and it stays in place until
     * setupFragmentHandler overwrites it.
     */
    private static FragmentHelper fragmentHelper = null;
    private static int containerID;
    private static FragmentManager fragmentManager = null;
    /**
     * Compared by identity in the checks below, so a new instance of the same activity class is
     * rejected until it registers itself again.
     */
    private static Activity activity = null;

    private FragmentHelper() {
    }

    /**
     * Creates the instance on the first call only; every later call returns that same object.
     */
    public static FragmentHelper getInstance() {
        if (fragmentHelper == null) {
            fragmentHelper = new FragmentHelper();
        }
        return fragmentHelper;
    }

    /**
     * Overwrites all three static fields, so once a second activity registers, calls that pass the
     * first one throw. Returns the singleton so the calls can be chained, for example
     * getInstance().setupFragmentHandler(this, id, manager).replaceFragment(this, f, tag).
     */
    public FragmentHelper setupFragmentHandler(final Activity activity,
                                               final int containerID,
                                               final FragmentManager fragmentManager) {
        FragmentHelper.containerID = containerID;
        FragmentHelper.fragmentManager = fragmentManager;
        FragmentHelper.activity = activity;
        return fragmentHelper;
    }

    public void replaceFragment(final Activity activity,
                                final Fragment fragment,
                                final String tag) throws IllegalAccessException {
        // The check compares references, not equals, so only the exact Activity object given to
        // setupFragmentHandler passes; any other, including null, throws before the manager is
        // touched.
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // setCustomAnimations takes enter, exit, popEnter and popExit in that order, and 0 means
        // no animation, so only the incoming fragment and a fragment leaving on pop animate.
        // replace first removes whatever the container holds, and because nothing goes on the back
        // stack, Back cannot bring it back.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .replace(containerID, fragment)
                .commit();
    }

    public void replaceFragmentLongAnimEnterRight(final Activity activity,
                                                  final Fragment fragment,
                                                  final String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Same replace without a back-stack entry as replaceFragment, but with the longer
        // right-side enter and left-side pop-exit animations.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .replace(containerID, fragment)
                .commit();
    }

    public void replaceFragmentWithoutStack(final Activity activity,
                                            final int containerID,
                                            final Fragment fragment,
                                            final String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Uses the containerID parameter, which shadows the static field, so the fragment can go
        // into a container other than the registered one; no animations are set.
        fragmentManager.beginTransaction()
                .replace(containerID, fragment)
                .commit();
    }

    public void addFragmentWithOutStack(final Activity activity,
                                        final int containerID,
                                        final Fragment fragment,
                                        final String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // commitAllowingStateLoss lets this run after the activity has saved its state, where
        // commit would throw IllegalStateException; a fragment added then may be lost if the
        // activity is later restored.
        fragmentManager.beginTransaction()
                .add(containerID, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void replaceFragmentNoBackStack(final Activity activity,
                                           final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Same result as replaceFragment: replace into the registered container with the short
        // animations and no back-stack entry.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .replace(containerID, fragment)
                .commit();
    }

    public void attachFragment(final Activity activity,
                               final Fragment fragment,
                               final String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // If an entry with this name is already on the stack, it and everything above it are
        // dropped before the new fragment is added. For example, with entries named home, list and
        // detail and tag list, list and detail are popped and a new list goes on top, leaving home
        // and list. Without the check, a second entry with the same name would stack up.
        if (!isFragmentInBackstack(tag)) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                    .add(containerID, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            // The inclusive flag pops the named entry and the entries above it; this is
            // asynchronous, like the commit that follows.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Queued after the pop, so the manager runs the pop first and then this add when it
            // executes pending operations.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                    .add(containerID, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    public void addFragment(final Activity activity,
                            final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The fragment is added untagged and its entry is unnamed: Back removes it, but neither
        // isFragmentInBackstack nor findFragmentTag can locate it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentLongAnimEnterRight(final Activity activity,
                                              final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Adds on top of the current fragments instead of replacing them, with an unnamed
        // back-stack entry so Back removes it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentLongAnimEnterRight(final Activity activity,
                                              final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The tag names both the fragment and its back-stack entry, so findFragmentTag and
        // isFragmentInBackstack can both find it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void addFragmentLongAnimEnterRight(final Activity activity,
                                              final int containerId,
                                              final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The containerId parameter replaces the registered container for this add only; the
        // static field is left unchanged.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void replaceFragmentLongAnimEnterExitRight(final Activity activity,
                                                      final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Replace with a back-stack entry: Back reverses the replace, restoring the previous
        // fragments, while the leaving one plays exit_to_right_long_anim.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_right_long_anim)
                .replace(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentNoBackStack(final Activity activity,
                                       final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // With no back-stack entry, Back does not remove this fragment; it stays until removed by
        // another transaction.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .add(containerID, fragment)
                .commit();
    }

    public void addFragmentBackStack(final Activity activity,
                                     final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Same transaction as the two-argument addFragment.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentNoBackStackLongAnimEnterLeft(final Activity activity,
                                                        final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Add without a back-stack entry, entering from the left with the longer animations.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left_long_duration, 0, 0, R.anim.exit_to_right_long_anim)
                .add(containerID, fragment)
                .commit();
    }

    public void replaceFragmentNoBackStackLongAnimEnterRight(final Activity activity,
                                                             final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Replace without a back-stack entry, so the previous fragments are gone for good.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .replace(containerID, fragment)
                .commit();
    }

    public void addFragmentNoBackStackLongAnimEnterRight(final Activity activity,
                                                         final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Add without a back-stack entry, using the long right-side animations.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .commit();
    }

    public void addFragmentTopDown(final Activity activity, final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Enters with the top_down animation; the unnamed entry lets Back remove it.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.top_down, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentTopDown(final Activity activity, final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Here the tag names only the back-stack entry; the fragment itself is added untagged, so
        // isFragmentInBackstack(tag) is true while findFragmentTag(tag) returns null.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.top_down, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .addToBackStack(tag)
                .commit();
    }

    public void addFragmentNoBackStackTopDown(final Activity activity,
                                              final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Top-down enter with no back-stack entry.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.top_down, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .commit();
    }

    public void addFragment(final Activity activity,
                            final Fragment fragment,
                            final Bundle args) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Arguments are attached before the transaction so the fragment already has them when its
        // lifecycle callbacks run; setArguments throws IllegalStateException if the fragment's
        // state has already been saved.
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, 0, 0, R.anim.exit_to_right)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addFragmentLongAnimEnterRight(final Activity activity,
                                              final Fragment fragment,
                                              final Bundle args) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Same ordering as in the other addFragment overload that takes a Bundle: the arguments
        // come first, then the transaction.
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void removeFragment(final Activity activity,
                               final Fragment fragment) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The removal is itself recorded on the back stack, so pressing Back re-adds the fragment.
        fragmentManager.beginTransaction()
                .remove(fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Performs no activity check, unlike the transaction methods above.
     */
    public FragmentHelper removeImmediateTop() {
        // Flag 0 with a null name pops only the top entry.
        fragmentManager.popBackStack(null, 0);
        return this;
    }

    public FragmentManager getFragmentManager() {
        if (fragmentManager != null)
            return fragmentManager;
        return null;
    }

    /**
     * Scans entry names from bottom to top. Entries added with a null name never match, and a null
     * tag throws NullPointerException at tag.equals. It matches back-stack names only, not
     * fragment tags.
     */
    public boolean isFragmentInBackstack(final String tag) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName()))
                return true;
        return false;
    }

    /**
     * Pops only the top entry, and only for the registered activity; other activities are ignored
     * without an error.
     */
    public FragmentHelper popTopFor(final Activity activity) {
        if (FragmentHelper.activity == activity) {
            // Queued rather than run at once, so getBackStackCount shows the old count until
            // pending operations execute.
            fragmentManager.popBackStack();
        }
        return this;
    }

    public int getBackStackCount() {
        // Goes through getFragmentManager, which is null before setupFragmentHandler, so that call
        // must come first or this throws NullPointerException.
        return getFragmentManager().getBackStackEntryCount();
    }

    public void addFragmentLongAnimEnterExitRight(final Activity activity,
                                                  final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The tag names both the fragment and its entry; on pop, the fragment leaves to the right.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right_long_anim, 0, 0, R.anim.exit_to_right_long_anim)
                .add(containerID, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void addFragmentLongAnimEnterExitLeft(final Activity activity,
                                                 final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The fragment is tagged but its back-stack entry is unnamed, so findFragmentTag(tag)
        // finds it while isFragmentInBackstack(tag) does not.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left_long_duration, 0, 0, R.anim.exit_to_left_long_duration)
                .add(containerID, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    public FragmentHelper removePrevious(final Activity activity) {
        // popBackStackImmediate finishes the pop before returning, so a chained call sees the
        // shorter stack; an activity other than the registered one is ignored without an error.
        if (FragmentHelper.activity == activity)
            fragmentManager.popBackStackImmediate();
        return this;
    }

    public void popTop() throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // The pop is queued and runs when the manager executes pending operations.
        fragmentManager.popBackStack();
    }

    public Fragment findFragmentTag(String TAG) {
        // Looks up the tag given when the fragment was added, not a back-stack name; returns null
        // when no fragment has that tag.
        return fragmentManager.findFragmentByTag(TAG);
    }

    public void addFragment(final Activity activity,
                            final Fragment fragment, String tag) throws IllegalAccessException {
        if (FragmentHelper.activity != activity)
            throw new IllegalAccessException("Illegal activity access state");
        // Unlike the other tagged adds, this one uses the move-in and move-out screen animations
        // and commitAllowingStateLoss; the tag names both the fragment and its back-stack entry.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.move_in_screen_right, 0, 0, R.anim.move_out_screen_right)
                .add(containerID, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
