/*
 * Butter Knife view binding for TemplateSettingActivity: the constructor finds each view by id
 * under the source view, casts it, and assigns it to the activity field of the same role. For
 * eight clickable ids it attaches a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps that view in a field. unbind undoes all of this once; a second call throws.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class TemplateSettingActivity_ViewBinding implements Unbinder
{
    /**
     * The bound activity; set to null by unbind, which marks the bindings as cleared.
     */
    private TemplateSettingActivity target;

    /**
     * These eight hold, in order, tv_add_pic, btn_save, tv_type, btn_del_pic, btn_del_voice,
     * cl_pic, tv_sort and tv_label, as assigned in the constructor, so unbind can remove their
     * listeners.
     */
    private View view2131232882;
    private View view2131231293;
    private View view2131233343;
    private View view2131231239;
    private View view2131231240;
    private View view2131231365;
    private View view2131233314;
    private View view2131233117;

    /**
     * Uses the window's decor view as the root, so it has to run after the content layout is set
     * or the required lookups throw.
     */
    @UiThread
    public TemplateSettingActivity_ViewBinding(TemplateSettingActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateSettingActivity_ViewBinding(final TemplateSettingActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method from the text
        // given, and castView checks the view type; one local variable is reused for each
        // clickable view.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        view2131233314 = view;
        // The debouncing listener drops taps that follow too soon after an earlier one, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
        target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
        view2131233117 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view2131233343 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_pic, "field 'tvAddPic' and method 'onViewClicked'");
        target.tvAddPic = Utils.castView(view, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
        view2131232882 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pic, "field 'clPic' and method 'onViewClicked'");
        target.clPic = Utils.castView(view, R.id.cl_pic, "field 'clPic'", ConstraintLayout.class);
        view2131231365 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del_pic, "field 'btnDelPic' and method 'onViewClicked'");
        target.btnDelPic = Utils.castView(view, R.id.btn_del_pic, "field 'btnDelPic'", Button.class);
        view2131231239 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The animation view is kept as a plain View, so no cast is needed.
        target.vChatAnim = Utils.findRequiredView(source, R.id.v_chat_anim, "field 'vChatAnim'");
        target.tvChatRecodertime = Utils.findRequiredViewAsType(source, R.id.tv_chat_recodertime, "field 'tvChatRecodertime'", TextView.class);
        target.flChatLenght = Utils.findRequiredViewAsType(source, R.id.fl_chat_lenght, "field 'flChatLenght'", FrameLayout.class);
        target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_del_voice, "field 'btnDelVoice' and method 'onViewClicked'");
        target.btnDelVoice = Utils.castView(view, R.id.btn_del_voice, "field 'btnDelVoice'", Button.class);
        view2131231240 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.clVoice = Utils.findRequiredViewAsType(source, R.id.cl_voice, "field 'clVoice'", ConstraintLayout.class);
        // Save has a listener but no field, so only the view is kept.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view2131231293 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the views and listeners so the activity no longer holds them after its layout is
     * gone.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        TemplateSettingActivity target = this.target;
        // A second unbind finds target null and throws, since the fields were already cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSort = null;
        target.tvLabel = null;
        target.tvType = null;
        target.etContent = null;
        target.ivPic = null;
        target.tvAddPic = null;
        target.clPic = null;
        target.btnDelPic = null;
        target.vChatAnim = null;
        target.tvChatRecodertime = null;
        target.flChatLenght = null;
        target.rlVoice = null;
        target.btnDelVoice = null;
        target.clVoice = null;

        // The anonymous listeners capture target, so each is removed before its view reference is
        // dropped.
        view2131232882.setOnClickListener(null);
        view2131232882 = null;
        view2131231293.setOnClickListener(null);
        view2131231293 = null;
        view2131231365.setOnClickListener(null);
        view2131231365 = null;
        view2131233343.setOnClickListener(null);
        view2131233343 = null;
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131231240.setOnClickListener(null);
        view2131231240 = null;
        view2131233314.setOnClickListener(null);
        view2131233314 = null;
        view2131233117.setOnClickListener(null);
        view2131233117 = null;
    }
}
