/*
 * Lets the user create or edit a message template made of a sort number, a label and one content
 * of type "文字", "图片" or "语音": text typed into etContent, an image path from the MPhoto picker, or
 * a voice recording stored as Base64. initData reads the template and the already used sort
 * numbers from the Intent, treats a non-empty id as edit mode, computes the free sort numbers and
 * fills the views. Click handlers, the picker callback, the recorder's onFinish and the label
 * screen's result all write into the one shared templateBean. Saving checks sort, type and content
 * in that order, stops playback and sends an add or edit request; requestSuccess for code 521 or
 * 522 returns RESULT_OK and closes the screen.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.chatui.keyboard.recorder.AudioFinishRecorderListener;
import com.chat.chatsdk.chatui.keyboard.recorder.VoiceDialog;
import com.chat.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.VoiceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.bean.TemplateBean;
import com.jaltara.yumingshi.ui.activity.label.LabelActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：模板设置
 */
public class TemplateSettingActivity extends BaseActivity implements AudioFinishRecorderListener, VoiceDialog.DismissListener
{
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_add_pic)
    TextView tvAddPic;
    @BindView(R.id.cl_pic)
    ConstraintLayout clPic;
    @BindView(R.id.btn_del_pic)
    Button btnDelPic;

    @BindView(R.id.v_chat_anim)
    View vChatAnim;
    @BindView(R.id.tv_chat_recodertime)
    TextView tvChatRecodertime;
    @BindView(R.id.fl_chat_lenght)
    FrameLayout flChatLenght;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.btn_del_voice)
    Button btnDelVoice;
    @BindView(R.id.cl_voice)
    ConstraintLayout clVoice;

    /**
     * Plays the voice in the bubble views (time text, length frame, animation view) and turns a
     * recorded duration into a bubble length.
     */
    private VoiceController voiceController;
    /**
     * Created with this activity as both finish and dismiss listener, so a recording ends in
     * onFinish and closing the dialog ends in dismissVoiceDialog.
     */
    private VoiceDialog voiceDialog;
    /**
     * The one model that every handler edits and that save reads; initSort and save call methods
     * on it, so the Intent has to carry a non-null bean in add mode too.
     */
    private TemplateBean templateBean;
    private boolean isEdit;//编辑状态

    /**
     * Sort numbers run from "1" to "MAX_SORT" as strings, so 100 gives at most 100 wheel entries.
     */
    private int MAX_SORT = 100;//序号最大值
    /**
     * Replaced in initData by the Intent extra; removeAll matches entries by string equality, so
     * only plain decimal strings such as "7" are taken out of the free list.
     */
    private ArrayList<String> sortExist = new ArrayList<>();//当前已存在的序号集合
    private ArrayList<String> sortAll = new ArrayList<>();//全部序号
    /**
     * The list the sort wheel shows; sortPosition is an index into it.
     */
    private ArrayList<String> sortNeed = new ArrayList<>();//可用的序号
    private int sortPosition;//选择的序号的位置

    /**
     * Last picked image and last recorded Base64 voice; the value that is actually saved is
     * templateBean's msgContent.
     */
    private String editPic;//图片内容
    private String editVoice;//语音内容

    @Override
    public int initResource()
    {
        return R.layout.activity_template_setting;
    }

    /**
     * Request code that onActivityResult checks before it reads the label.
     */
    private final int FORRESULT_LABEL = 100;//选择标签返回码

    @Override
    public void initData()
    {
        templateBean = getIntent().getParcelableExtra("TemplateBean");
        sortExist = getIntent().getStringArrayListExtra("sortExist");
        voiceController = new VoiceController();
        voiceDialog = new VoiceDialog(mContext, this, this);

        // Edit mode needs a bean that carries a non-empty id; any other bean is a new template.
        isEdit = templateBean != null && !TextUtils.isEmpty(templateBean.getId());
        // Must run before the add branch below, which reads the first free number from sortNeed.
        initSort();
        if (isEdit)
        {
            CommonUtlis.setTitleBar(this, getString(R.string.Template_setting_title02));
            tvSort.setText(templateBean.getSort());
            tvLabel.setText(templateBean.getLabel());
            tvType.setText(templateBean.getMsgType());

            // The stored type picks which content view is shown; the type view stays enabled only
            // for voice, so that a tap on it re-records instead of changing the type.
            switch (templateBean.getMsgType())
            {
                case "文字":
                    etContent.setVisibility(View.VISIBLE);
                    etContent.setText(templateBean.getMsgContent());
                    tvType.setEnabled(false);
                    break;
                case "图片":
                    clPic.setVisibility(View.VISIBLE);
                    PictureUtlis.loadRoundImageViewHolder(mContext, templateBean.getMsgContent(), R.mipmap.ic_default_logo, ivPic, 4);
                    tvType.setEnabled(false);
                    break;
                case "语音":
                    clVoice.setVisibility(View.VISIBLE);
                    voiceController.startPlay(tvChatRecodertime, flChatLenght, vChatAnim,templateBean.getVoiceLenght(),templateBean.getVoiceTime(), templateBean.getMsgContent());
                    tvType.setEnabled(true);
                    break;
            }
        } else
        {
            CommonUtlis.setTitleBar(this, getString(R.string.Template_setting_title01));
            // Add mode preselects the smallest free number: with "1" and "2" taken, both the view
            // and the bean get "3", and sortPosition stays 0, which is that same entry.
            if (!sortNeed.isEmpty())
            {
                tvSort.setText(sortNeed.get(0));
                templateBean.setSort(sortNeed.get(0));
            }
        }
        CommonUtlis.showInput(mContext, etContent);

    }

    /**
     * 获取可用的序号集合
     */
    private void initSort()
    {
        // Builds "1".."100", then keeps the numbers not in sortExist; e.g. sortExist ["2","5"]
        // leaves 98 entries starting "1","3","4","6".
        for (int i = 1; i < MAX_SORT + 1; i++)
        {
            sortAll.add(String.valueOf(i));
        }
        sortNeed.addAll(sortAll);
        sortNeed.removeAll(sortExist);//找出全部序号数组和现有序号数组的差集,差集为可用的序号

        // Compares by parsed int because string order would put "10" before "2".
        Collections.sort(sortNeed, new Comparator<String>()//对集合进行升序排列
        {
            @Override
            public int compare(String arg0, String arg1)
            {
                return ParseUtils.parseInt(arg0) > ParseUtils.parseInt(arg1) ? 1 : -1;
            }
        });

        // In add mode sortPosition stays 0, the first entry of the list.
        if (TextUtils.isEmpty(templateBean.getId()))//新增时不需要获取默认选中项
        {
            return;
        } else//编辑时默认选中现有序号
        {
            // In edit mode the wheel starts on the bean's current sort if it is in sortNeed;
            // otherwise sortPosition stays 0.
            for (int i = 0; i < sortNeed.size(); i++)
            {
                if (sortNeed.get(i).equals(templateBean.getSort()))
                {
                    sortPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * Routes every bound click by view id; each branch changes templateBean and the matching
     * views.
     */
    @OnClick({R.id.tv_sort, R.id.tv_label, R.id.tv_type, R.id.tv_add_pic, R.id.cl_pic, R.id.btn_del_pic, R.id.btn_del_voice, R.id.btn_save})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_sort://选择序号
                // No free number is left once all MAX_SORT numbers are taken, so the wheel is not
                // opened.
                if (sortNeed.isEmpty())
                {
                    MToast.showToast("最多设置" + MAX_SORT + "个模板");
                    return;
                }
                // Scrolling the wheel only moves sortPosition; the confirm button then copies
                // sortNeed at that position into the bean and the sort view.
                DialogUtlis.customLoopView(getmDialog(), "提示", sortNeed, sortPosition, new MDialogInterface.LoopViewInter()
                {
                    @Override
                    public void getPostition(int currentPositionItem)
                    {
                        sortPosition = currentPositionItem;
                    }
                }, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mDialog.dismiss();
                        templateBean.setSort(sortNeed.get(sortPosition));
                        tvSort.setText(templateBean.getSort());
                    }
                });
                break;
            case R.id.tv_label://选择标签
                // Passes the current label text and type 1; the chosen label comes back in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, LabelActivity.class).putExtra("type", 1).putExtra("label", tvLabel.getText().toString()), FORRESULT_LABEL);
                break;
            case R.id.tv_type://选择类型
                // Editing an existing voice template skips the type list and starts a new
                // recording at once.
                if (isEdit && "语音".equals(templateBean.getMsgType()))//编辑状态选中语音后，点击直接录音
                {
                    voiceDialog.show();
                } else
                {
                    DialogUtlis.customListView(getmDialog(), "提示", new String[]{"文字", "图片", "语音"}, new MDialogInterface.ListViewOnClickInter()
                    {
                        @Override
                        public void onItemClick(String msg, int position)
                        {
                            // Content is cleared on every type choice so that old content is never
                            // saved under the new type.
                            templateBean.setMsgType(msg);
                            templateBean.setMsgContent("");
                            tvType.setText(msg);

                            switch (msg)
                            {
                                case "文字":
                                    etContent.setVisibility(View.VISIBLE);
                                    clPic.setVisibility(View.GONE);
                                    clVoice.setVisibility(View.GONE);
                                    etContent.setFocusable(true);       // 获取焦点
                                    etContent.setFocusableInTouchMode(true);  // setFocusableInTouchMode:是用来设置view可以通过“触摸”而获得焦点，当你使用虚拟按键盘（如手机）时，只有将view设置为"FocuableInTouchMode",editText才能获取到焦点，才能开启软键盘
                                    etContent.requestFocus();
                                    // The text type shows the keyboard on etContent; the other two
                                    // types hide it.
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                    break;
                                case "图片":
                                    etContent.setVisibility(View.GONE);
                                    clPic.setVisibility(View.VISIBLE);
                                    tvAddPic.setVisibility(View.VISIBLE);
                                    btnDelPic.setVisibility(View.GONE);
                                    clVoice.setVisibility(View.GONE);
                                    // Choosing the picture type opens the picker at once.
                                    showPhoto();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    break;
                                case "语音":
                                    etContent.setVisibility(View.GONE);
                                    clPic.setVisibility(View.GONE);
                                    // All content views are hidden; onFinish shows clVoice again
                                    // once a recording is done.
                                    clVoice.setVisibility(View.GONE);
                                    voiceDialog.show();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    break;
                            }
                        }
                    });
                }
                break;
            // A tap on the picture area or on the add prompt opens the same picker.
            case R.id.cl_pic://添加图片
            case R.id.tv_add_pic:
                showPhoto();
                break;
            case R.id.btn_del_pic://删除图片
                editVoice = "";
                // Clearing the content makes save refuse until a new image is picked.
                templateBean.setMsgContent("");
                tvAddPic.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                btnDelPic.setVisibility(View.GONE);
                break;
            case R.id.btn_del_voice://删除语音
                editVoice = "";
                templateBean.setMsgContent("");
                clVoice.setVisibility(View.GONE);
                // Playback is stopped before the recorder opens for a new take.
                voiceController.stopPlay();
                voiceDialog.show();
                break;
            case R.id.btn_save://保存
                // Text content is read from the box only at save time and is trimmed, so text of
                // only spaces counts as empty.
                if (!TextUtils.isEmpty(templateBean.getMsgType()) && "文字".equals(templateBean.getMsgType()))
                {
                    templateBean.setMsgContent(etContent.getText().toString().trim());
                }

                if (TextUtils.isEmpty(tvSort.getText().toString()))
                {
                    MToast.showToast(getString(R.string.Template_sort_hint));
                    return;
                }

                if (TextUtils.isEmpty(tvType.getText().toString()))
                {
                    MToast.showToast(getString(R.string.Template_type_hint));
                    return;
                }

                // The empty-content message depends on the type, and save stops without a request.
                if (TextUtils.isEmpty(templateBean.getMsgContent()))
                {
                    switch (templateBean.getMsgType())
                    {
                        case "文字":
                            MToast.showToast(getString(R.string.Template_empty_toast01));
                            break;
                        case "图片":
                            MToast.showToast(getString(R.string.Template_empty_toast02));
                            break;
                        case "语音":
                            MToast.showToast(getString(R.string.Template_empty_toast03));
                            break;
                    }
                    return;
                }

                voiceController.stopPlay();
                // With no id an add request is sent, otherwise an edit request with the id; both
                // take the label from tvLabel's text, not from the bean.
                if (TextUtils.isEmpty(templateBean.getId()))//新增
                {
                    requestHandleArrayList.add(requestAction.shop_group_tampleta_add(this, templateBean.getMsgContent(),
                            templateBean.getSort(), templateBean.getMsgType(), templateBean.getVoiceTime(), tvLabel.getText().toString()));
                } else
                {
                    requestHandleArrayList.add(requestAction.shop_group_tampleta_edit(this, templateBean.getId(), templateBean.getMsgContent(),
                            templateBean.getSort(), templateBean.getMsgType(), templateBean.getVoiceTime(), tvLabel.getText().toString()));
                }
                break;
        }
    }

    /**
     * Opens the photo picker; on success it hands the work to the UI thread before it touches any
     * view, then stores the result as content and shows the delete button in place of the add
     * prompt.
     */
    private void showPhoto()
    {
        MPhoto.init(new MPhoto.Builder()
                .init(mContext)
                .setTitle("添加图片")
                .setResultCallback(new MPhoto.OnResultCallback()
                {
                    @Override
                    public void onSuccess(final String data)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                editPic = data;
                                templateBean.setMsgContent(editPic);
                                PictureUtlis.loadRoundImageViewHolder(mContext, templateBean.getMsgContent(),
                                        R.mipmap.ic_default_logo, ivPic, 4);
                                ivPic.setVisibility(View.VISIBLE);
                                tvAddPic.setVisibility(View.GONE);
                                btnDelPic.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onFailure(String info)
                    {

                    }
                }));
    }

    /**
     * After the base handling, codes 521 and 522 both confirm the save, set RESULT_OK and finish;
     * other codes get only the base handling.
     */
    @Override
    public void requestSuccess(int requestCode, final JSONObject jo, int loadingType) throws JSONException
    {
        super.requestSuccess(requestCode, jo, loadingType);
        switch (requestCode)
        {
            case 521://新增/编辑模板
            case 522:
                MToast.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Recorder callback: the file at filePath becomes Base64 content, the time is cut to whole
     * seconds (3.7 gives "3") while the bubble length uses the full float, then playback starts
     * and the dialog is marked non-empty and closed.
     */
    @Override
    public void onFinish(float time, String filePath)
    {
        editVoice = Base64Utils.fileToBase64(new File(filePath));
        clVoice.setVisibility(View.VISIBLE);
        templateBean.setMsgContent(editVoice);
        templateBean.setVoiceTime(String.valueOf((int) time));
        templateBean.setVoiceLenght(voiceController.setVoiceLenght(mContext, time));
        voiceController.startPlay(tvChatRecodertime, flChatLenght, vChatAnim,templateBean.getVoiceLenght(),templateBean.getVoiceTime(), templateBean.getMsgContent());
        voiceDialog.setEmpty(false);
        voiceDialog.dismiss();
    }

    /**
     * Cancelling in add mode clears only the type text, so a later save fails on the type check
     * even though the bean still holds the voice type.
     */
    @Override
    public void dismissVoiceDialog(boolean isCancel)
    {
        if (isCancel && !isEdit)
        {
            tvType.setText("");
        }
    }

    /**
     * Besides showing the returned label, this also sets RESULT_OK on this screen, so the caller
     * gets RESULT_OK even if the user backs out without saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FORRESULT_LABEL && resultCode == RESULT_OK)
        {
            tvLabel.setText(data.getStringExtra("label"));
            setResult(RESULT_OK);
        }
    }
}
