/*
 * Runs a multi-step dialog flow on the UI thread. a(List, ...) stores the steps and callback, then
 * shows the first step whose c() is true; each step then shows a dialog, opens a web page, tracks
 * an event, sets a flag or ends the flow. Steps are linked by name, and a(String) finds the next
 * one in the stored list. Fields f and g hold the step and dialog to restore, and the listener h
 * rebuilds f when a non-web-view activity resumes. b() ends the flow, clears the steps and reports
 * completion through the stored callback.
 */
package com.applovin.impl.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.applovin.impl.sdk.AppLovinCFErrorImpl;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinCFService;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.applovin.sdk.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class i_2 {
    final p_2 a;
    /**
     * The step to show again on the next activity resume; it is set while a dialog or web page
     * from that step is up and cleared once the user picks a way forward.
     */
    d_2 f;
    /**
     * Steps of the running flow; they are non-null from start until b(), which is what a() reports
     * and what blocks a second start.
     */
    private List<d_2> c;
    /**
     * The cancelable flag from the start call; when it is true, a step of kind b skips writing
     * booleanSettingT.
     */
    boolean d;

    /**
     * The maximum line count for the alert title's text view, read once from setting fW at
     * construction.
     */
    final int b;

    /**
     * The completion callback; b() invokes it with null and then drops it, so it fires at most
     * once per flow.
     */
    private AppLovinCFService.OnCFCompletionCallback e;

    public i_2(p_2 sdk) {
        a = sdk;

        b = sdk.a(com.applovin.impl.sdk.c.b_2.fW);
    }

    /**
     * The dialog currently shown for f, kept so a resume can dismiss it before rebuilding; a
     * dialog of type com.applovin.impl.b.b.e_2 also yields its saved Bundle.
     */
    Dialog g;

    /**
     * True while a flow is running, from start until b().
     */
    public boolean a() {
        return c != null;
    }

    // Re-shows the pending step when the user returns from another activity.
    private final com.applovin.impl.sdk.utils.a_2 h
            = new com.applovin.impl.sdk.utils.a_2() {
        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);

            // Web pages opened by the flow run in AppLovinWebViewActivity, so resuming that
            // activity must not rebuild the dialog; only a return to another activity does.
            if (activity instanceof AppLovinWebViewActivity) {
                return;
            }

            if (i_2.this.f == null) {
                return;
            }

            // State saved by the com.applovin.impl.b.b.e_2 dialog is passed on so the rebuilt
            // dialog can start from it; other dialogs are rebuilt without state.
            Bundle bundle = null;
            if (i_2.this.g != null) {
                if (i_2.this.g instanceof com.applovin.impl.b.b.e_2) {
                    bundle = ((com.applovin.impl.b.b.e_2) i_2.this.g).a();
                }
                // The old dialog is dismissed, and a new one is built with the resumed activity as
                // its context.
                i_2.this.g.dismiss();
                i_2.this.g = null;
            }

            d_2 step = i_2.this.f;
            // f is cleared before the step is shown again; the show path sets it again for dialog
            // steps.
            i_2.this.f = null;
            i_2.this.a(step, bundle, activity);
        }
    };

    /**
     * Writes flag O through a_2.a, using p_2.y() as the context; a(boolean) below writes flag N
     * the same way through a_2.b.
     */
    public void b(boolean value) {
        com.applovin.impl.b.a_2.a(value, p_2.y());
    }

    public void a(boolean value) {
        com.applovin.impl.b.a_2.b(value, p_2.y());
    }

    /**
     * Ends the flow: clears the steps so a new flow can start, passes h to a.w().b, and calls the
     * callback with null if one is still set, clearing it so it fires only once.
     */
    public void b() {
        a.L();
        if (y_2.a()) {
            a.L().b(v0.a_2.a(""), v0.a_2.a(""));
        }

        c = null;
        a.w().b(h);

        if (e != null) {
            e.onFlowCompleted(null);
            e = null;
        }
    }

    /**
     * Returns the first step whose c() is true, or null. It needs c to be set, because the loop
     * cannot run over a null list.
     */
    private d_2 c() {
        for (d_2 step : c) {
            if (step.c()) {
                return step;
            }
        }
        return null;
    }

    /**
     * Starts a flow. If one is already running, the new steps are not taken: both step lists are
     * logged and the callback at once receives an AppLovinCFErrorImpl with code -200, leaving the
     * running flow and its callback untouched.
     */
    public void a(List<d_2> steps,
                  boolean cancelable,
                  Activity activity,
                  AppLovinCFService.OnCFCompletionCallback callback) {
        if (this.c != null) {
            a.L();
            if (y_2.a()) {
                a.L().b(v0.a_2.a(""),
                        v0.a_2.a("")
                                + steps);
            }
            a.L();
            if (y_2.a()) {
                a.L().b(v0.a_2.a(""),
                        v0.a_2.a("")
                                + this.c);
            }
            callback.onFlowCompleted(
                    new AppLovinCFErrorImpl(-200,
                            v0.a_2.a(""))
            );
            return;
        }

        // State is stored before h is registered and the first step is posted, since both the
        // listener and the posted runnable read these fields.
        this.c = steps;
        this.d = cancelable;
        e = callback;

        a.G().trackEvent(v0.a_2.a(""));
        p_2.a(activity).a(h);
        a(c(), activity);
    }

    /**
     * Advances to the step whose name matches step.d() in the current list.
     */
    final void b(d_2 step, Activity activity) {
        d_2 nextStep = a(step.d());
        a(nextStep, activity);
    }

    /**
     * Shows a step with no saved dialog state.
     */
    final void a(d_2 step, Activity activity) {
        a(step, null, activity);
    }

    /**
     * All display work is posted to the UI thread, so this can be called from any thread; the step
     * kind picks the branch.
     */
    private void a(
            d_2 step, Bundle bundle,
            Activity activity) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.L();
                if (y_2.a()) {
                    a.L().b(v0.a_2.a(""),
                            v0.a_2.a("")
                                    + step);
                }

                if (step.b() == d_2.a_2.a) {
                    // While b_2.a(activity) returns true, the same step and bundle are retried
                    // every second until it returns false.
                    if (com.applovin.impl.sdk.utils.b_2.a(activity)) {
                        // Try again after a short delay.
                        AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                a(step, bundle, activity);
                            }
                        }, TimeUnit.SECONDS.toMillis(1));
                        return;
                    }
                    e_2 alertStep = (e_2) step;
                    // Recorded so a resume shows this alert again until a button clears f.
                    f = alertStep;

                    if (v0.a_2.a("").equals(step.a())) {
                        a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingT, Boolean.TRUE);
                    }

                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(activity);

                    // Back presses and outside taps cannot close the alert; the flow only moves on
                    // through a button.
                    builder.setCancelable(false);

                    for (f_2 button : alertStep.g()) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing f and g first keeps a later resume from rebuilding this
                                // alert, unless the web-page branch below sets f again.
                                f = null;
                                g = null;

                                d_2 nextStep = a(button.c());
                                // A button that names no existing step logs an error and ends the
                                // flow.
                                if (nextStep == null) {
                                    a.L();
                                    if (y_2.a()) {
                                        a.L().e(v0.a_2.a(""),
                                                v0.a_2.a(""));
                                    }
                                    b();
                                    return;
                                }

                                if (v0.a_2.a("").equals(nextStep.a())) {
                                    a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingT, Boolean.FALSE);
                                }

                                // A web page step: show this alert again when the user comes back
                                if (nextStep.b() == d_2.a_2.d || nextStep.b() == d_2.a_2.e) {
                                    f = alertStep;
                                }

                                a(nextStep, activity);
                                // dismiss() is called explicitly only when the next step is not
                                // another alert of kind a.
                                if (nextStep.b() != d_2.a_2.a) {
                                    dialog.dismiss();
                                }
                            }
                        };
                        // Button kind b maps to positive, c to negative and any other to neutral;
                        // an AlertDialog keeps one button per slot, so a later button of the same
                        // kind replaces an earlier one.
                        if (button.b() == f_2.a_2.b) {
                            builder.setPositiveButton(button.a(), listener);
                        } else if (button.b() == f_2.a_2.c) {
                            builder.setNegativeButton(button.a(), listener);
                        } else {
                            builder.setNeutralButton(button.a(), listener);
                        }
                    }

                    String title = alertStep.e();
                    SpannableString spannedTitle = null;
                    // An empty or invalid title leaves the title null; otherwise the title can
                    // gain links where it contains the terms or privacy link text.
                    if (StringUtils.isValidString(title)) {
                        spannedTitle = new SpannableString(title);

                        String termsOfServiceText = p_2.a(R.string.applovin_terms_of_service_text);
                        String privacyText = p_2.a(R.string.applovin_privacy_policy_text);

                        List<String> texts = Arrays.asList(termsOfServiceText, privacyText);
                        // Links are added only if the title contains at least one of the two
                        // resource texts.
                        if (StringUtils.containsAtLeastOneSubstring(
                                title,
                                texts)) {
                            Uri termsUri = a.ae().d();

                            // The terms link is skipped when no terms URI is set, while the
                            // privacy link is added without that check.
                            if (termsUri != null) {
                                ClickableSpan termsSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Utils.showWebViewActivity(termsUri, activity, a);
                                    }
                                };
                                // The resource text is compiled as a regular expression, and each
                                // match in the title gets the span.
                                StringUtils.addLinks(spannedTitle, Pattern.compile(termsOfServiceText), termsSpan, true);
                            }

                            Uri privacyUri = a.ae().c();
                            ClickableSpan privacySpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Utils.showWebViewActivity(privacyUri, activity, a);
                                }
                            };
                            StringUtils.addLinks(spannedTitle, Pattern.compile(privacyText), privacySpan, true);
                        }
                    }

                    AlertDialog dialog
                            = builder
                            .setTitle(spannedTitle)
                            .setMessage(alertStep.f())
                            .create();

                    // The title view exists only once the dialog is shown, so the links are set up
                    // in onShow: they take the text's own color, become tappable through
                    // LinkMovementMethod, and the title is capped at b lines.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The title view's id is looked up by resource name at run time
                            // through getIdentifier.
                            int id = dialog.getContext()
                                    .getResources()
                                    .getIdentifier(v0.a_2.a(""), null, null);
                            TextView textView = dialog.findViewById(id);
                            textView.setLinkTextColor(textView.getCurrentTextColor());
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setMaxLines(b);
                        }
                    });

                    // g is set before show so a resume can find and dismiss this dialog.
                    g = dialog;
                    dialog.show();
                } else if (step.b() == d_2.a_2.b) {
                    if (com.applovin.impl.sdk.utils.b_2.a(activity)) {
                        // Try again after a short delay.
                        AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                a(step, bundle, activity);
                            }
                        }, TimeUnit.SECONDS.toMillis(1));
                        return;
                    }

                    // booleanSettingT is set true for the matching step name only when the flow
                    // was started with cancelable false.
                    if (v0.a_2.a("").equals(step.a()) && !d) {
                        a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingT, Boolean.TRUE);
                    }

                    h_2 termsStep = (h_2) step;

                    // The bundle is non-null only when the dialog is rebuilt after a resume, and
                    // lets it restore its state.
                    Dialog dialog = new com.applovin.impl.b.b.e_2(
                            activity,
                            bundle,
                            termsStep,
                            a,
                            new com.applovin.impl.b.b.e_2.a_2() {
                                @Override
                                public void a(boolean isAccept, boolean isApply) {
                                    // The two choices are stored as settings V and W, and X is set
                                    // true, before the next step is looked up, so they are saved
                                    // even if the flow ends just below.
                                    i_2.this.a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingV, isAccept);
                                    i_2.this.a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingW, isApply);
                                    i_2.this.a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingX, Boolean.TRUE);

                                    d_2 nextStep = i_2.this.a(step.d());
                                    if (nextStep == null) {
                                        i_2.this.a.L();
                                        if (y_2.a()) {
                                            i_2.this.a.L().e(v0.a_2.a(""),
                                                    v0.a_2.a(""));
                                        }
                                        i_2.this.b();
                                        return;
                                    }

                                    // When the next step has the matching name, it is cast to g_2
                                    // and given three string parameters: the accept choice, the
                                    // apply choice and a constant true.
                                    if (v0.a_2.a("").equals(nextStep.a())) {
                                        i_2.this.a.a(com.applovin.impl.sdk.settings.SettingKey2.booleanSettingT, Boolean.FALSE);

                                        // Update web step parameters
                                        g_2 webStep = (g_2) nextStep;
                                        Map<String, String> parameters =
                                                CollectionUtils.map(3);
                                        parameters.put(
                                                v0.a_2.a(""),
                                                String.valueOf(isAccept)
                                        );
                                        parameters.put(
                                                v0.a_2.a(""),
                                                String.valueOf(isApply)
                                        );
                                        parameters.put(
                                                v0.a_2.a(""),
                                                String.valueOf(true)
                                        );

                                        webStep.a(parameters);
                                    }

                                    // Flag N gets true only when both choices are true; for
                                    // example, accept true and apply false writes false. Flag O is
                                    // always written false here.
                                    i_2.this.a(isAccept && isApply);
                                    i_2.this.b(false);

                                    // Cleared so that a resume after this point does not bring the
                                    // dialog back.
                                    f = null;
                                    g = null;

                                    i_2.this.a(nextStep, activity);
                                }
                            }
                    );

                    // Unlike the alert branch, f and g are set only after the dialog is built,
                    // right before it is shown.
                    f = step;
                    g = dialog;
                    dialog.show();
                } else if (step.b() == d_2.a_2.c) {
                    // Tracks an event without showing anything, then moves straight on to the step
                    // named by d(). A map set through a(Map) is reused and gets one more entry;
                    // with no map, a new one sized for one entry is made.
                    g_2 webStep = (g_2) step;
                    String eventName = webStep.e();
                    Map<String, String> parameters = webStep.f();
                    if (parameters == null) {
                        parameters = CollectionUtils.map(1);
                    }
                    parameters.put(v0.a_2.a(""), v0.a_2.a(""));

                    a.G().trackEvent(eventName, parameters);

                    b(webStep, activity);
                } else if (step.b() == d_2.a_2.d) {
                    // Opens the URI the alert uses for its terms link and does not advance; the
                    // flow goes on only when h rebuilds the step stored in f after the user
                    // returns.
                    Utils.showWebViewActivity(
                            a.ae().d(),
                            activity,
                            a
                    );
                } else if (step.b() == d_2.a_2.e) {
                    // Opens the URI the alert uses for its privacy link, again without advancing.
                    Utils.showWebViewActivity(
                            a.ae().c(),
                            activity,
                            a
                    );
                } else if (step.b() == d_2.a_2.f) {
                    // Writes flag N true through a(true), then advances.
                    a(true);
                    b(step, activity);
                } else if (step.b() == d_2.a_2.g) {
                    b();
                } else {
                    // Other kinds are logged and leave the flow active with nothing shown and no
                    // completion reported.
                    a.L();
                    if (y_2.a()) {
                        a.L().e(v0.a_2.a(""),
                                v0.a_2.a(""));
                    }
                }
            }
        });
    }

    /**
     * Looks up a step by name, ignoring case; returns null when no flow is active or no name
     * matches, and the first match wins among duplicate names.
     */
    private d_2 a(String name) {
        if (c == null) {
            return null;
        }

        for (d_2 step : c) {
            if (name.equalsIgnoreCase(step.a())) {
                return step;
            }
        }

        return null;
    }
}
