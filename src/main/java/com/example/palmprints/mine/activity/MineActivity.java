/*
 * Shows the profile page. initEvent reads the stored birth date and name, derives a sign from the
 * birth date's month and day, and shows that sign's image, or a default avatar with the date and
 * sign hidden when no date is stored. initView wires the buttons: several open HoroscopeActivity
 * with a type extra that decides where that screen goes after saving, and others open
 * MainActivity, the subscription screen, web pages, a rating page or a feedback message. Failures
 * to start the feedback or rating targets are caught and logged.
 */
package com.example.palmprints.mine.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityMineBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import fortune.FortuneText;
import prefs.IndexPicker;
import strings.StringDecoder;

public class MineActivity extends BaseActivity<BaseViewModel, ActivityMineBinding> {
    private ActivityMineBinding binding;

    /**
     * Builds one Intent from stored strings: an action, a data URI and two extras. Any exception
     * while starting it, such as no app able to handle it, is logged and reported with a short
     * toast.
     */
    private void sendFeedback() {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("")));

            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));


            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(StringDecoder.decode(""));
        }
    }

    /**
     * HoroscopeActivity reads this extra as horoscopeType, and the value decides which screen
     * opens after a successful save there.
     */
    private void onNameClick(View view) {
        Intent intent = new Intent(MineActivity.this, HoroscopeActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        startActivity(intent);
    }

    private void onBirthdayClick(View view) {
        Intent intent = new Intent(MineActivity.this, HoroscopeActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        startActivity(intent);
    }
    @Override
    protected void initData() {


    }

    /**
     * The second Intent is built only on ActivityNotFoundException, from a different URI prefix
     * plus the package name. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not
     * an activity, and any other Throwable from the first attempt is logged by the outer catch.
     */
    private void openRatePage(Context context, String packageName) {
        try {
            try {
                Intent intent = new Intent(StringDecoder.decode(""));
                // setAction replaces the action given to the constructor, so this value is the one
                // the Intent carries.
                intent.setAction(StringDecoder.decode(""));
                intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                // Fall back to a second target when the first cannot be opened
                try {
                    Intent intent = new Intent(StringDecoder.decode(""),
                            Uri.parse(StringDecoder.decode("") + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {


        // These two labels get a click handler only if their text equals a fixed string at this
        // point; a label showing anything else stays unclickable.
        if (binding.name.getText().equals(StringDecoder.decode(""))){
            binding.name.setOnClickListener(this::onNameClick);
        }
        if (binding.dateBirth.getText().equals(StringDecoder.decode(""))){
            binding.dateBirth.setOnClickListener(this::onBirthdayClick);
        }
        binding.homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        binding.joinUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPBaseSubsActivity.startSubscribe(MineActivity.this,StringDecoder.decode(""),false);
            }
        });
        binding.revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineActivity.this, HoroscopeActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
            }
        });

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                startActivity(intent);
            }
        });
        binding.termsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                startActivity(intent);
            }
        });
        binding.rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating URI is built from this app's own package name.
                openRatePage(MineActivity.this,getPackageName());
            }
        });
        binding.contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });




    }
    @SuppressLint("")
    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();
        // Fetch the date of birth and the name from storage
        String dateOfBirth = IndexPicker.get(StringDecoder.decode(""),"");
        String Name = IndexPicker.get(StringDecoder.decode(""),"");

        // Check if date of birth is not empty
        if (!dateOfBirth.isEmpty()){
            binding.horoscopeName.setVisibility(View.VISIBLE);
            binding.dateBirth.setVisibility(View.VISIBLE);
            binding.dateBirth.setText(StringDecoder.decode("") + dateOfBirth);

            // Parse the month and day from dateOfBirth
            String[] dateParts = dateOfBirth.split(StringDecoder.decode(""));
            int month = Integer.parseInt(dateParts[1]);
            int day = Integer.parseInt(dateParts[2]);
            // The sign name returned here is both displayed and used to find the matching image.
            String sign = FortuneText.signFor(month, day);
            binding.horoscopeName.setText(sign);

            // Check if sign matches any in the predefined signs array
            for (int i = 0; i < FortuneText.signNames.length; i++) {
                // signNames and signImages are read with the same index, so they must stay in the
                // same order and signImages must be at least as long. With no match, headPortrait
                // keeps whatever image it already has.
                if (sign.equals(FortuneText.signNames[i])) {
                    // If sign matches, set the corresponding image from signImages array
                    binding.headPortrait.setImageResource(FortuneText.signImages[i]);
                }
            }
        } else {
            // Without a birth date, the default avatar replaces any sign image and both the date
            // and sign labels are hidden.
            binding.headPortrait.setImageResource(R.drawable.avater_bg);
            binding.dateBirth.setVisibility(View.GONE);
            binding.horoscopeName.setVisibility(View.GONE);
        }

        // A stored name is shown after a fixed prefix; otherwise the label gets a fixed text.
        if (!Name.isEmpty()){
            binding.name.setText(StringDecoder.decode("") + Name);
        }else {
            binding.name.setText(StringDecoder.decode(""));
        }
    }

    @Override
    protected void initLayout() {
        binding = ActivityMineBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

    }

}
