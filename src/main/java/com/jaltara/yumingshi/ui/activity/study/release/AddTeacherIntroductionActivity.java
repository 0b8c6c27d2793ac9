/*
 * Edits a list of teacher entries (portrait, name, introduction) and a set of pictures, then
 * returns both to the calling activity. Both lists arrive as intent extras. When no teachers are
 * passed, a server request fills them in requestSuccess, which prefers an associated teacher list
 * and otherwise builds one entry from the stored user's portrait and nickname. Adding, deleting
 * and editing entries change teacherBeans in place, and the adapter shares that list. On confirm,
 * local pictures are uploaded and remote URLs are kept, then mHandler packs pictures and teachers
 * into the result and finishes.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.AddTeacherInfoAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.TeacherBean;
import com.jaltara.yumingshi.ui.adapter.SelectPicAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师简介
 */
public class AddTeacherIntroductionActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.btn_add_teacher)
    Button btnAddTeacher;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    private AddTeacherInfoAdapter teacherAdapter;
    private SelectPicAdapter adapter;

    /**
     * Pictures without "http" in their path, collected on confirm to be uploaded.
     */
    private ArrayList<String> datas1 = new ArrayList<>();
    /**
     * Pictures that already hold a URL. Uploaded URLs are appended here, and this list becomes the
     * picList result.
     */
    private ArrayList<String> datas2 = new ArrayList<>();
    /**
     * The picture list from the intent. The same instance is handed to SelectPicAdapter, so
     * getPic's changes appear after notifyDataSetChanged.
     */
    private ArrayList<String> datas;
    private ArrayList<TeacherBean> teacherBeans = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_add_teacher_introduction;
    }

    /**
     * Caps the teacher count. The button shows maxTeacherNum minus the current count and is hidden
     * at the cap; for example, 4 entries show 2 and 6 entries hide it.
     */
    private int maxTeacherNum = 6;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.AddTeacher_title));
        datas = getIntent().getStringArrayListExtra("picList");
        teacherBeans = getIntent().getParcelableArrayListExtra("teacherBeans");
        // Only an empty incoming list triggers the server request. Otherwise the passed entries
        // are shown and only the button is refreshed.
        if (teacherBeans.size() == 0) requestHandleArrayList.add(requestAction.p_learnbar_tercherData(this));
        else {
            btnAddTeacher.setText(String.format(getString(R.string.AddTeacher_introduction_add), (maxTeacherNum - teacherBeans.size())));
            btnAddTeacher.setVisibility(teacherBeans.size() >= maxTeacherNum ? View.GONE : View.VISIBLE);
        }
        // Runs after teacherBeans has been replaced by the intent's list, so the adapter is built
        // on the same list the rest of the class changes.
        initAdapter();
    }

    private void initAdapter() {
        teacherAdapter = new AddTeacherInfoAdapter(teacherBeans, new AddTeacherInfoAdapter.TextChangedListener() {
            @Override
            public void onTextChanged(TeacherBean bean, int position) {
                // Removing and then inserting at the same index replaces the edited entry and
                // keeps the order.
                teacherBeans.remove(position);
                teacherBeans.add(position, bean);
            }
        });
        rvTeacher.setLayoutManager(new MLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off for the teacher list.
                return false;
            }
        });
        teacherAdapter.setOnItemChildClickListener(this);
        rvTeacher.setAdapter(teacherAdapter);

        adapter = new SelectPicAdapter(datas);
        adapter.setType(1);
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPic.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // Starting entry built from the saved portrait and nickname, with an empty introduction.
        TeacherBean initBean = new TeacherBean(preferences.getString("SP_USERIMG", ""),
                preferences.getString("SP_NICKNAME", ""), "");
        JSONObject jsonObject = JSONUtlis.getJSONObject(JSONUtlis.getString(json, "老师简介"));
        JSONObject jsonObject1 = JSONUtlis.getJSONObject(JSONUtlis.getString(json, "关联老师简介"));
        // String concatenation renders the object as text. An associated object that prints as
        // "{}" sends control to the branch that uses the user's own introduction.
        if (!"{}".equals("" + jsonObject1)) {
            // The list is stored as an escaped string, and these replacements unwrap quoted
            // objects and unescape quotes so Gson can parse it. For example, ["{\"name\":\"A\"}"]
            // becomes [{"name":"A"}].
            String teacherList = JSONUtlis.getString(jsonObject1, "介绍").replace("\\\\n", "\\n").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");
            TypeToken<List<TeacherBean>> typeToken = new TypeToken<List<TeacherBean>>() {
            };
            teacherBeans.addAll(new Gson().fromJson(teacherList, typeToken.getType()));
            // If the associated list parses empty, control falls back to the user's entry, plus
            // one empty picture entry when there are no pictures.
            if (teacherBeans.size() == 0) {
                teacherBeans.add(initBean);
                if (datas.size() == 0) {
                    datas.add("");
                }
            } else {
                getPic(jsonObject1);
            }
        } else {
            // Concatenating with "" turns a null object into "null", so these checks catch a
            // missing object without calling toString on null.
            if (TextUtils.isEmpty("" + jsonObject) || "null".equals("" + jsonObject) ||
                    "[]".equals(jsonObject.toString()) || "{}".equals(jsonObject.toString())) {
                if (datas.size() == 0) {
                    datas.add("");
                }
            } else {
                getPic(jsonObject);
            }
            // In this branch the user's entry is always added, carrying the introduction text from
            // the first object.
            initBean.setInfo(JSONUtlis.getString(jsonObject, "介绍"));
            teacherBeans.add(initBean);
        }
        // Runs after either branch so the button reflects the loaded count.
        btnAddTeacher.setText(String.format(getString(R.string.AddTeacher_introduction_add), (maxTeacherNum - teacherBeans.size())));
        btnAddTeacher.setVisibility(teacherBeans.size() >= maxTeacherNum ? View.GONE : View.VISIBLE);
        teacherAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    private void getPic(JSONObject jsonObject) throws JSONException {
        // Replaces the picture list with the array's entries and appends an empty entry while
        // there are fewer than nine. For example, 3 pictures give 4 entries and 9 give 9.
        JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "图片");
        datas.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            datas.add(jsonArray.get(i).toString());
        }
        if (datas.size() < 9) {
            datas.add("");
        }
    }

    @OnClick({R.id.btn_add_teacher, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_teacher:
                teacherBeans.add(new TeacherBean("", "", ""));
                teacherAdapter.notifyItemInserted(teacherBeans.size() - 1);
                btnAddTeacher.setText(String.format(getString(R.string.AddTeacher_introduction_add), (maxTeacherNum - teacherBeans.size())));
                btnAddTeacher.setVisibility(teacherBeans.size() >= maxTeacherNum ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_confirm:
                // Checks run in the order introduction, portrait, name. The first one that fails
                // shows its toast and stops the confirm.
                if (teacherAdapter.infoIsEmpty()) {
                    MToast.showToast(getString(R.string.AddTeacher_introduction_toast));
                    return;
                }
                if (teacherAdapter.portraitIsEmpty()) {
                    MToast.showToast(getString(R.string.AddTeacher_portrait_hint));
                    return;
                }
                if (teacherAdapter.nameIsEmpty()) {
                    MToast.showToast(getString(R.string.AddTeacher_name_hint));
                    return;
                }
                datas1.clear();
                datas2.clear();
                // Splits pictures by whether the path contains "http". Local paths go to datas1
                // for upload, and remote URLs stay in datas2.
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    if (!adapter.getDatas().get(i).contains("http")) {
                        datas1.add(adapter.getDatas().get(i));
                    } else {
                        datas2.add(adapter.getDatas().get(i));
                    }
                }
                // With nothing to upload, the result is sent at once.
                if (datas1.size() == 0) {
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                new UploadResources(mContext).setDatas(datas1).setCallBack(new UploadResources.OnUploadCallBack() {
                    @Override
                    public void uploadSuccess(ArrayList<String> urls, ArrayList<String> videoPics, int line) {
                        // Uploaded URLs are appended after the existing remote ones, so the result
                        // lists kept pictures first.
                        datas2.addAll(urls);
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void uploadFailure(int errorCode) {

                    }
                }).start();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Intent intent = new Intent();
            intent.putStringArrayListExtra("picList", datas2);
            intent.putExtra("teacherBeans", teacherBeans);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the picture adapter.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_portrait:
                // The picker starts only after camera and storage-read permissions are granted.
                checkPermission(new BaseActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        MPhoto.init(new MPhoto.Builder().init(mContext)
                                .setTitle("头像选择").setPath("Userimage")
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The result is applied on the UI thread, since adapter
                                        // notifications must run there.
                                        AddTeacherIntroductionActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Uses the position captured at click time to set
                                                // that entry's portrait.
                                                TeacherBean teacherBean = teacherBeans.get(position);
                                                teacherBean.setPortrait(result);
                                                teacherBeans.set(position, teacherBean);
                                                teacherAdapter.notifyItemChanged(position);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        L.e("设置图片失败", error);
                                    }
                                }));
                    }
                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.iv_del:
                // Deleting frees a slot, so the button text and visibility are recomputed.
                teacherBeans.remove(position);
                teacherAdapter.notifyItemRemoved(position);
                btnAddTeacher.setText(String.format(getString(R.string.AddTeacher_introduction_add), (maxTeacherNum - teacherBeans.size())));
                btnAddTeacher.setVisibility(teacherBeans.size() >= maxTeacherNum ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
