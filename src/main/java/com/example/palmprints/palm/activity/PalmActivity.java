/*
 * Shows a palm-line reading screen with five collapsible sections: life, wisdom, feeling, career
 * and marriage. Each section has an arrow image, a content view and a mask that leads to the
 * subscription screen. initData opens the life section, collapses the rest, and shows a palm image
 * when the intent carries a path. A toggle method treats the arrow's drawable as the only record
 * of whether its section is open: expanding shows content for VIP users or the mask for others,
 * and collapsing hides both.
 */
package com.example.palmprints.palm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityPalmBinding;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.palm.palmreader.fortuneteller.R;

import vip.VipStatus;

import strings.StringDecoder;

public class PalmActivity extends BaseActivity<BaseViewModel, ActivityPalmBinding> {

    /**
     * Assigned in initLayout and used everywhere else, so it must be inflated before initView,
     * initData or any toggle runs.
     */
    private ActivityPalmBinding binding;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        // Each line header toggles its own section, in order: the first method handles life, then
        // wisdom, feeling, career and marriage.
        binding.lifeLine.setOnClickListener(this::toggleFirstPhoto);

        binding.wisdomLine.setOnClickListener(this::toggleSecondPhoto);

        binding.fellingLine.setOnClickListener(this::toggleThirdPhoto);

        binding.careerLine.setOnClickListener(this::toggleFourthPhoto);

        binding.marriageLine.setOnClickListener(this::toggleFifthPhoto);

        // Opens MainActivity without finishing this screen, unlike onBackPressed, which also calls
        // finish.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PalmActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

        // A mask is only visible in an expanded section for a non-VIP user, so these taps lead
        // only non-VIP users to the subscription screen, each passing a decoded source string.
        binding.lifeLineContentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPBaseSubsActivity.startSubscribe(PalmActivity.this, StringDecoder.decode(""), false);
            }
        });
        binding.wisdomLineContentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPBaseSubsActivity.startSubscribe(PalmActivity.this, StringDecoder.decode(""), false);
            }
        });
        binding.fellingLineContentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPBaseSubsActivity.startSubscribe(PalmActivity.this, StringDecoder.decode(""), false);
            }
        });
        binding.careerLineContentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPBaseSubsActivity.startSubscribe(PalmActivity.this, StringDecoder.decode(""), false);
            }
        });
        binding.marriageLineContentMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPBaseSubsActivity.startSubscribe(PalmActivity.this, StringDecoder.decode(""), false);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The life section starts expanded with the up arrow, so its first tap collapses it.
        binding.lifeLineArrow.setImageResource(R.drawable.up_arrow_icon);
        // May be null when the caller passes no path; the image view then keeps its layout image.
        String imagePath = getIntent().getStringExtra(StringDecoder.decode(""));
        if (VipStatus.isVip()) {
            binding.lifeLineContent.setVisibility(View.VISIBLE);

            binding.lifeLineContentMask.setVisibility(View.GONE);
        } else {
            binding.lifeLineContent.setVisibility(View.GONE);

            binding.lifeLineContentMask.setVisibility(View.VISIBLE);
        }

        // The other four sections start with the down arrow and both views gone, so their first
        // tap takes the expand branch.
        binding.wisdomLineArrow.setImageResource(R.drawable.down_arrow_icon);
        binding.wisdomLineContent.setVisibility(View.GONE);
        binding.wisdomLineContentMask.setVisibility(View.GONE);

        binding.fellingLineArrow.setImageResource(R.drawable.down_arrow_icon);
        binding.fellingLineContent.setVisibility(View.GONE);
        binding.fellingLineContentMask.setVisibility(View.GONE);

        binding.careerLineArrow.setImageResource(R.drawable.down_arrow_icon);
        binding.careerLineContent.setVisibility(View.GONE);
        binding.careerLineContentMask.setVisibility(View.GONE);

        binding.marriageLineArrow.setImageResource(R.drawable.down_arrow_icon);
        binding.marriageLineContent.setVisibility(View.GONE);
        binding.marriageLineContentMask.setVisibility(View.GONE);

        if (imagePath != null) {
            // The string is parsed as a URI and handed to the image view to load.
            binding.palmImg.setImageURI(Uri.parse(imagePath));
        }
    }

    @Override
    protected void initLayout() {
        // Inflates the binding and sets it as the content view before the other init methods use
        // it.
        binding = ActivityPalmBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity and finishes this screen so it does not stay on the back stack.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    // 箭头朝下时展开该栏，否则收起
    private void toggleFirstPhoto(View v) {
        // A fresh copy of the down arrow is loaded only for comparison. Drawables from the same
        // resource normally share a ConstantState, so equality means the arrow currently shows the
        // down icon.
        Drawable rightDrawable = binding.lifeLineArrow.getDrawable();
        Drawable newRightDrawable = getDrawable(R.drawable.down_arrow_icon);
        if (rightDrawable.getConstantState().equals(newRightDrawable.getConstantState())) {
            // VIP status is checked at tap time, so a status change takes effect on the next
            // expand without restarting the screen.
            if (VipStatus.isVip()) {
                binding.lifeLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.lifeLineContent.setVisibility(View.VISIBLE);

                binding.lifeLineContentMask.setVisibility(View.GONE);
            } else {
                binding.lifeLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.lifeLineContent.setVisibility(View.GONE);

                binding.lifeLineContentMask.setVisibility(View.VISIBLE);
            }
        } else {
            // Collapsing hides both the content and the mask whatever the VIP status, so neither
            // stays on screen under a closed header.
            binding.lifeLineArrow.setImageResource(R.drawable.down_arrow_icon);

            binding.lifeLineContent.setVisibility(View.GONE);

            binding.lifeLineContentMask.setVisibility(View.GONE);
        }
    }

    private void toggleSecondPhoto(View v) {
        // Same expand and collapse logic as the life section, applied to the wisdom arrow, content
        // and mask.
        Drawable rightDrawable = binding.wisdomLineArrow.getDrawable();
        Drawable newRightDrawable = getDrawable(R.drawable.down_arrow_icon);
        if (rightDrawable.getConstantState().equals(newRightDrawable.getConstantState())) {
            if (VipStatus.isVip()) {
                binding.wisdomLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.wisdomLineContent.setVisibility(View.VISIBLE);

                binding.wisdomLineContentMask.setVisibility(View.GONE);
            } else {
                binding.wisdomLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.wisdomLineContent.setVisibility(View.GONE);

                binding.wisdomLineContentMask.setVisibility(View.VISIBLE);
            }
        } else {
            binding.wisdomLineArrow.setImageResource(R.drawable.down_arrow_icon);

            binding.wisdomLineContent.setVisibility(View.GONE);

            binding.wisdomLineContentMask.setVisibility(View.GONE);
        }
    }

    private void toggleThirdPhoto(View v) {
        // Same logic for the feeling section. The comparison relies on the arrow having been set
        // from one of the two arrow resources, which initData guarantees.
        Drawable rightDrawable = binding.fellingLineArrow.getDrawable();
        Drawable newRightDrawable = getDrawable(R.drawable.down_arrow_icon);
        if (rightDrawable.getConstantState().equals(newRightDrawable.getConstantState())) {
            if (VipStatus.isVip()) {
                binding.fellingLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.fellingLineContent.setVisibility(View.VISIBLE);

                binding.fellingLineContentMask.setVisibility(View.GONE);
            } else {
                binding.fellingLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.fellingLineContent.setVisibility(View.GONE);

                binding.fellingLineContentMask.setVisibility(View.VISIBLE);
            }
        } else {
            binding.fellingLineArrow.setImageResource(R.drawable.down_arrow_icon);

            binding.fellingLineContent.setVisibility(View.GONE);

            binding.fellingLineContentMask.setVisibility(View.GONE);
        }
    }

    private void toggleFourthPhoto(View v) {
        // Same logic for the career section, which starts collapsed, so its first tap expands it.
        Drawable rightDrawable = binding.careerLineArrow.getDrawable();
        Drawable newRightDrawable = getDrawable(R.drawable.down_arrow_icon);
        if (rightDrawable.getConstantState().equals(newRightDrawable.getConstantState())) {
            if (VipStatus.isVip()) {
                binding.careerLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.careerLineContent.setVisibility(View.VISIBLE);

                binding.careerLineContentMask.setVisibility(View.GONE);
            } else {
                binding.careerLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.careerLineContent.setVisibility(View.GONE);

                binding.careerLineContentMask.setVisibility(View.VISIBLE);
            }
        } else {
            binding.careerLineArrow.setImageResource(R.drawable.down_arrow_icon);

            binding.careerLineContent.setVisibility(View.GONE);

            binding.careerLineContentMask.setVisibility(View.GONE);
        }
    }

    private void toggleFifthPhoto(View v) {
        // Same logic for the marriage section; expanding shows content for VIP users and the mask
        // for everyone else.
        Drawable rightDrawable = binding.marriageLineArrow.getDrawable();
        Drawable newRightDrawable = getDrawable(R.drawable.down_arrow_icon);
        if (rightDrawable.getConstantState().equals(newRightDrawable.getConstantState())) {
            if (VipStatus.isVip()) {
                binding.marriageLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.marriageLineContent.setVisibility(View.VISIBLE);

                binding.marriageLineContentMask.setVisibility(View.GONE);
            } else {
                binding.marriageLineArrow.setImageResource(R.drawable.up_arrow_icon);

                binding.marriageLineContent.setVisibility(View.GONE);

                binding.marriageLineContentMask.setVisibility(View.VISIBLE);
            }
        } else {
            binding.marriageLineArrow.setImageResource(R.drawable.down_arrow_icon);

            binding.marriageLineContent.setVisibility(View.GONE);

            binding.marriageLineContentMask.setVisibility(View.GONE);
        }
    }
}
