/*
 * Decides when to show a "rate us" dialog, keeping counters, timestamps and flags in the private
 * "frateus" preferences file. checkAndShowRateDialog is meant to run once per launch; it bumps the
 * counters, checks time and count thresholds, and may open the dialog. The dialog's buttons reuse
 * the caller's editor to record "rate now", "no thanks" (both stop all further checks) or "remind
 * me later".
 */
package com.si.fifa2017.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.si.fifa2017.R;

public class RateUsHelper {
    /**
     * Preference keys read by the check and written by the dialog's buttons.
     */
    private static String remindLaterKey="isRemindmeLater";
    private static String dayRemindLaterKey="dayOfRemindMeLater";
    private static String starCountKey="count_star";
    private static String shareCountKey="count_share";

    /**
     * Counts launches and shows the rate dialog once enough launches
     * and time have passed.
     **/
    public static void checkAndShowRateDialog(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("frateus", Context.MODE_PRIVATE);

        // After "rate now" or "no thanks" has set this flag, the method returns without even
        // counting the launch.
        if (!sharedPreferences.getBoolean("dontshowagain", false)) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();

            long launch_count = sharedPreferences.getLong("launch_count", 0);
            launch_count=launch_count+1;

            int starpressCount=sharedPreferences.getInt(starCountKey,0);
            // The launch, star and share counters all go up by one on each call, so with empty
            // preferences call n leaves each of them at n.
            starpressCount=starpressCount+1;
            int sharepressCount=sharedPreferences.getInt(shareCountKey,0);
            sharepressCount=sharepressCount+1;

            editor.putLong("launch_count", launch_count);

            editor.putInt(starCountKey, starpressCount);
            editor.putInt(shareCountKey, sharepressCount);
            // This only reaches storage at the commit below, so the read further down still sees a
            // stored true from a remind-later tap; that choice therefore applies to the next call
            // only.
            editor.putBoolean(remindLaterKey,false);

            Long date_firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);
            Long dayOfRemindMeLater = sharedPreferences.getLong(dayRemindLaterKey, 0);
            if (date_firstLaunch == 0) {
                // Stores the first call's time plus 3600000 ms (one hour), so no dialog can appear
                // until an hour after the first call.
                date_firstLaunch = System.currentTimeMillis()+3600000;
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            /*
             * Wait at least 1 hours before opening
             */

            if (launch_count >= 2) {
                // 86400000 ms is one day.
                long remindTime  =86400000;
                if (System.currentTimeMillis() >= date_firstLaunch) {

                    // Remind-later path: the dialog returns once the time stored by the tap (tap
                    // time plus one hour) has passed, with no one-day wait.
                    if(sharedPreferences.getBoolean(remindLaterKey,false)){
                        if(System.currentTimeMillis() >= dayOfRemindMeLater && starpressCount>2 && sharepressCount>1)
                            showRateDialog(context, editor);
                    }
                    else{
                        // While the stored show time is still 0 this test passes at once; after a
                        // show it needs a full day from that show.
                        if (System.currentTimeMillis() >= dayOfRemindMeLater + remindTime) {
                            // With empty preferences the third call gives star 3 and share 3,
                            // which passes both tests, so the third launch is the first that can
                            // show the dialog.
                            if(starpressCount>2 && sharepressCount>1) {
                                showRateDialog(context, editor);
                                editor.putLong(dayRemindLaterKey, System.currentTimeMillis());
                            }
                        }
                    }

                }
            }

            // The dialog is asynchronous, so this commit runs first and any later button tap
            // commits its own values afterwards.
            editor.commit();
        }
    }

    /**
     * Builds a title-less dialog from the rateus_dialog layout, stretched to full width, whose
     * three buttons write their choice through the given editor and then dismiss the dialog.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rateus_dialog);

        final Button rateNow = (Button) dialog.findViewById(R.id.tv_ratenow);
        final Button remindMeLater = (Button) dialog
                .findViewById(R.id.tv_remindmelater);
        final Button noThanx = (Button) dialog.findViewById(R.id.tv_nothanx);

        rateNow.setBackgroundResource(R.color.colorPrimary);
        rateNow.setTextColor(context.getResources().getColor(R.color.white));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        rateNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                // The market: URI opens the store page for this app's package name.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + context.getPackageName())));
                dialog.dismiss();
            }
        });
        remindMeLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editor.putBoolean(remindLaterKey,true);
                // Sets the remind time to one hour after the tap; the next check that sees the
                // flag shows the dialog once that time has passed.
                editor.putLong(dayRemindLaterKey,System.currentTimeMillis()+3600000);
                editor.commit();
                dialog.dismiss();
            }
        });

        noThanx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
