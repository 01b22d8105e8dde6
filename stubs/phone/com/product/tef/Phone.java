package com.product.tef;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Stand-in for the phone: starts the app under Robolectric as a launcher does, or, with
 * -Dphone="ActivityName KEY=VALUE ...", that activity with those string extras as `am start` would;
 * then follows every activity that a screen starts and prints each screen shown: its activity, its
 * action-bar title and the texts that show, list rows included. The screen is tall enough to lay out
 * every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h20000dp")
public class Phone {

    @Test
    public void run() throws Exception {
        String[] words = System.getProperty("phone", "").trim().split("\\s+(?=[A-Za-z_]+=)");
        Intent intent;
        int extras = 0;
        if (words[0].isEmpty() || words[0].contains("=")) {
            Context phone = RuntimeEnvironment.getApplication();
            intent = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        } else {
            intent = new Intent().setClassName("com.product.tef", "com.product.tef." + words[0]);
            extras = 1;
        }
        for (; extras < words.length && !words[extras].isEmpty(); extras++) {
            String[] extra = words[extras].split("=", 2);
            intent.putExtra(extra[0], extra[1]);
        }
        while (intent != null && intent.getComponent() != null) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getSimpleName() + " | "
                    + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
            print(activity.findViewById(android.R.id.content));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", "\n   "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
