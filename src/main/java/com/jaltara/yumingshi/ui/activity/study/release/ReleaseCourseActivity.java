/*
 * Publishes a new study video course, or edits an existing one, from a single form screen. In new
 * mode the video picker opens at once. Category and subcategory lists are fetched lazily through
 * requestAction, and the replies are handled in requestSuccess. Course, catalog, linked groups and
 * teacher details come back from child screens through onActivityResult. On release, startRelease
 * uploads the chosen video when no cover URL is held yet, then mHandler sends the add request.
 * Edit mode skips the upload and sends the editor request straight from the click handler.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.utlis.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BindingGroupBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyClassBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoClassBean;
import com.jaltara.yumingshi.ui.activity.study.bean.TeacherBean;
import com.jaltara.yumingshi.ui.activity.study.group.BindingGroupActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MoneyTextWatcher;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:发布课程
 */
public class ReleaseCourseActivity extends BaseActivity {
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_class1)
    TextView tvClass1;
    @BindView(R.id.tv_class2)
    TextView tvClass2;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_catalog)
    TextView tvCourseCatalog;
    @BindView(R.id.tv_associated_group)
    TextView tvAssociatedGroup;
    @BindView(R.id.tv_watch_permission)
    TextView tvWatchPermission;
    @BindView(R.id.et_price2)
    EditText etPrice2;
    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    /**
     * Set from the "isEdit" intent extra. When true, the form is filled from editBean and
     * submission goes through the editor request instead of upload plus add.
     */
    private boolean isEdit;
    /**
     * videoImg holds the uploaded cover URL; an empty value makes startRelease upload first.
     * videoDuration is the formatted length of the picked video, or the stored time in edit mode.
     */
    private String videoImg, videoDuration;
    /**
     * Holds at most one entry: the local path of the picked video until upload, then the uploaded
     * path, and the bean's URL in edit mode.
     */
    private ArrayList<String> videoPathList = new ArrayList();
    /**
     * Kept parallel to classList so that a dialog position picked from these names indexes the
     * matching StudyClassBean.
     */
    private ArrayList<String> className = new ArrayList();
    private List<StudyClassBean> classList = new ArrayList();
    private ArrayList<String> videoClassName = new ArrayList();
    private ArrayList<StudyVideoClassBean> videoClassList = new ArrayList<>();
    private ArrayList<String> watchPermissionList = new ArrayList<>();
    private ArrayList<String> picList = new ArrayList<>();//讲师图片列表
    private ArrayList<TeacherBean> teacherBeans = new ArrayList<>();//讲师列表
    /**
     * Value reported by the upload callback; it is passed unchanged as the last argument of the
     * add request.
     */
    private int uploadLine;
    /**
     * groupId is either the intent's group or a comma-joined list of linked group accounts, for
     * example "a,b,c". class1Id and class2Id are the chosen category and subcategory ids.
     */
    private String groupId = "", videoTypeId = "", class1Id = "", class2Id = "", courseId, catalogId;
    private ArrayList<BindingGroupBean> groupIds = new ArrayList<>();
    /**
     * True when the page was opened with a groupId extra. It hides the group row, keeps the group
     * when the course changes, and sends the "group" type.
     */
    private boolean isGroup;
    private StudyVideoBean editBean;
    /**
     * Visibility value sent with the add request, replaced through the watch-permission dialog.
     */
    private String showType = "群成员";
    /**
     * JSON teacher description built by setTeacherInfo, or the bean's stored value in edit mode.
     * Otherwise it stays empty.
     */
    private String tercher_msg = "";

    @Override
    public int initResource() {
        return R.layout.activity_release_course;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.release_course_title));
        // Read before the try block so edit mode is known regardless of what the other extras
        // contain.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_release_course, ivVideoImg);
        etPrice1.addTextChangedListener(new MoneyTextWatcher(etPrice1));
        etPrice2.addTextChangedListener(new MoneyTextWatcher(etPrice2));
        try {
            // Any exception while reading these extras is printed and ignored, so the form still
            // opens with defaults.
            groupId = getIntent().getStringExtra("groupId");
            videoTypeId = getIntent().getStringExtra("视频类别id");
            courseId = getIntent().getStringExtra("课程id");
            // A preset video category locks both the subcategory and course-name fields and shows
            // the names passed by the caller.
            if (!TextUtils.isEmpty(videoTypeId)) {
                tvClass2.setEnabled(false);
                tvCourseName.setEnabled(false);
                tvClass2.setText(getIntent().getStringExtra("视频类别"));
                tvCourseName.setText(getIntent().getStringExtra("课程名称"));
            }
            if (!TextUtils.isEmpty(groupId)) {
                llGroup.setVisibility(View.GONE);
                isGroup = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Editing overwrites the ids read above with the bean's values, and disables the video
        // image so the video cannot be replaced.
        if (isEdit) {
            ivVideoImg.setEnabled(false);
            editBean = getIntent().getParcelableExtra("StudyVideoBean");
            class2Id = editBean.getVideoTypeId();
            courseId = editBean.getVideoId2();
            catalogId = editBean.getVideoCatalogId();
            groupId = editBean.getGroupId();
            showType ="群成员";
            videoImg = editBean.getVideoPic();
            videoPathList.add(editBean.getVideoUrl());
            class1Id = editBean.getVideoSortId();
            videoDuration = editBean.getTime();
            tercher_msg = editBean.getTeacherInfo();
            PictureUtlis.loadImageViewHolder(mContext, videoPathList.get(0), R.mipmap.ic_release_add_photo, ivVideoImg);
            etTitle.setText(editBean.getVideoName());
            tvClass1.setText(editBean.getVideoSort());
            tvClass2.setText(editBean.getVideoType());
            tvCourseName.setText(editBean.getVideoCourseName());
            if (!TextUtils.isEmpty(editBean.getTeacherInfo())) {
                tvCourseTeacher.setText("已添加");
            }
            tvCourseCatalog.setText(editBean.getVideoCatalog());
            if (!TextUtils.isEmpty(editBean.getGroupId())) {
                // The linked group count is derived from the comma list, so "g1,g2,g3" displays
                // "已关联3个群".
                String[] groupArray = editBean.getGroupId().split(",");
                tvAssociatedGroup.setText("已关联" + groupArray.length + "个群");
            }
            etPrice1.setText(editBean.getPrice1());
            etPrice2.setText(editBean.getPrice2());
        } else {
            // A new course starts by asking for the video right away; the picked file returns in
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            addVideo();
        }
    }

    private void addVideo() {
        // The gallery opens only from the permission-success callback, restricted to videos, with
        // no camera entry and a single selection.
        PermissionUtil.takeVideo(mContext, 0, new PermissionUtil.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess(int requestCode) {
                super.onRequestPermissionSuccess(requestCode);
                PictureSelector.create(ReleaseCourseActivity.this).openGallery(PictureMimeType.ofVideo())
                        .previewVideo(true).openClickSound(true).isCamera(false).maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @OnClick({R.id.tv_course_name, R.id.tv_course_catalog, R.id.tv_associated_group, R.id.tv_class1,
            R.id.tv_class2,R.id.tv_watch_permission, R.id.activity_release_course_release, R.id.iv_video_img, R.id.tv_course_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each child screen is started with its own request code (1 course, 2 catalog, 3
            // groups, 4 teacher), and onActivityResult switches on that code.
            case R.id.tv_course_name:
                Intent intent = new Intent(this, CourseNameActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_course_catalog:
                // A catalog belongs to a course, so a course must be chosen first; its id goes to
                // the catalog screen.
                if (TextUtils.isEmpty(tvCourseName.getText())) {
                    MToast.showToast(getString(R.string.choose_course_name));
                    return;
                }
                Intent intent1 = new Intent(this, CourseCatalogActivity.class);
                intent1.putExtra("courseId", courseId);
                startActivityForResult(intent1, 2);
                break;
            case R.id.tv_associated_group:
                // The current comma-joined groupId and courseId are passed so the group screen can
                // show what is already linked.
                Intent intent2 = new Intent(this, BindingGroupActivity.class);
                intent2.putExtra("type", "edit");
                intent2.putExtra("groupId", groupId);
                intent2.putExtra("courseId", courseId);
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_class1:
                // The category list is fetched only once; requestSuccess fills classList and opens
                // the picker when the reply arrives.
                if (classList.size() > 0) {//如果不为空那么直接跳转，不需要在重新获取
                    chooseClass();
                } else {
                    requestHandleArrayList.add(requestAction.study_query_class_type(this));
                }
                break;
            case R.id.tv_class2:
                // Subcategories are filtered by the parent category, so a category has to be
                // picked first.
                if (TextUtils.isEmpty(class1Id)) {
                    MToast.showToast(getString(R.string.choose_class));
                    return;
                }
                if (videoClassList.size() > 0) {//如果不为空那么直接跳转，不需要在重新获取
                    chooseVideoClass();
                } else {
                    requestHandleArrayList.add(requestAction.study_query_video_type(this));
                }
                break;
            case R.id.activity_release_course_release:
                // When BaseActivity's onMoreClick returns true, the tap is dropped before any
                // validation.
                if (onMoreClick(view)) {
                    return;
                }
                // Checks run in a fixed order, and only the first missing field is reported with a
                // toast; nothing is sent until every field is filled.
                if (videoPathList.size() == 0) {
                    MToast.showToast(getString(R.string.choose_video));
                } else if (TextUtils.isEmpty(etTitle.getText())) {
                    MToast.showToast(getString(R.string.input_study_video_title));
                } else if (TextUtils.isEmpty(tvClass1.getText())) {
                    MToast.showToast(getString(R.string.choose_class));
                } else if (TextUtils.isEmpty(tvClass2.getText())) {
                    MToast.showToast(getString(R.string.choose_video_class));
                } else if (TextUtils.isEmpty(tvCourseName.getText())) {
                    MToast.showToast(getString(R.string.choose_course_name));
                } else if (TextUtils.isEmpty(tvCourseCatalog.getText())) {
                    MToast.showToast(getString(R.string.choose_course_catalog));
                } else if (TextUtils.isEmpty(etPrice2.getText().toString())) {
                    MToast.showToast(getString(R.string.release_course_price1_hint));
                } else if (TextUtils.isEmpty(etPrice1.getText().toString())) {
                    MToast.showToast(getString(R.string.release_course_price2_hint));
                } else {
                    // The teacher JSON is rebuilt before either path, so the edit request carries
                    // the current teacher lists.
                    setTeacherInfo();
                    if (isEdit) {
                        // Editing sends the stored video as is, with no upload step, and finishes
                        // through the 385 reply in requestSuccess.
                        requestHandleArrayList.add(requestAction.p_learbar_Editor(this, editBean.getId(),
                                etTitle.getText().toString(), class2Id, catalogId, courseId, class1Id,
                                etPrice2.getText().toString(), etPrice1.getText().toString(), groupId, tercher_msg));
                    } else {
                        startRelease();
                    }
                }
                break;
            case R.id.tv_watch_permission:
                setTvWatchPermission();
                break;
            case R.id.iv_video_img:
                addVideo();
                break;
            case R.id.tv_course_teacher:
                Intent intent3 = new Intent(ReleaseCourseActivity.this, AddTeacherIntroductionActivity.class);
                intent3.putStringArrayListExtra("picList", picList);
                intent3.putExtra("teacherBeans", teacherBeans);
                startActivityForResult(intent3, 4);
                break;
            default:
                break;
        }
    }

    private void startRelease() {
        // The upload runs when no cover URL is held yet. That is the case after a fresh pick,
        // because onActivityResult clears videoImg. Otherwise the add request is sent directly
        // through mHandler.
        if (TextUtils.isEmpty(videoImg) || videoPathList.size() == 0) {
            new UploadResources(mContext).setProgressDialogTitle("视频上传中，请稍候...").setDatas(videoPathList)
                    .setVideo(true)
                    .setCallBack(new UploadResources.OnUploadCallBack() {
                        @Override
                        public void uploadSuccess(ArrayList<String> videoPathList, ArrayList<String> imgPathList, int uploadLine) {
                            // The callback replaces the local paths with the uploaded ones and
                            // takes the first returned image as the cover. It then hands off to
                            // mHandler, so the request is built in handleMessage.
                            ReleaseCourseActivity.this.uploadLine = uploadLine;
                            videoImg = imgPathList.get(0);
                            ReleaseCourseActivity.this.videoPathList.clear();
                            ReleaseCourseActivity.this.videoPathList.addAll(videoPathList);
                            mHandler.sendEmptyMessage(0);
                        }

                        // An upload failure does nothing here, so the form stays on screen and no
                        // request is sent.
                        @Override
                        public void uploadFailure(int failureType) {

                        }
                    }).start();
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }
    private void setTeacherInfo() {
        // With no teachers added, tercher_msg keeps its previous value: the bean's text in edit
        // mode, or an empty string.
        if(teacherBeans.isEmpty()){
            return;
        }
        JSONObject object=new JSONObject();
        try {
            JSONArray array=new JSONArray();
            for(int i=0;i<teacherBeans.size();i++){
                // Each teacher is serialized by Gson into a string, so "介绍" holds an array of JSON
                // strings rather than nested objects. "图片" holds the picture paths in order.
                array.put(new Gson().toJson(teacherBeans.get(i)));
            }
            object.put("介绍",array);
            JSONArray array1=new JSONArray();
            for(int i=0;i<picList.size();i++){
                array1.put(picList.get(i));
            }
            object.put("图片",array1);
            tercher_msg=object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error tercher_msg is left unchanged, and the caller goes on with the
            // request.
            MToast.showToast("提交失败");
        }

    }

    /**
     * 选择分类
     */
    private void chooseClass() {
        // Picking a category also clears the subcategory text and id, because the old subcategory
        // belonged to the previous parent.
        DialogUtlis.customListView(getmDialog(), ReleaseCourseActivity.this.getString(R.string.choose_class),
                ReleaseCourseActivity.this.className, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String content, int position) {
                        tvClass1.setText(content);
                        class1Id = classList.get(position).getClassId();
                        tvClass2.setText("");
                        class2Id = "";
                    }
                });
    }

    /**
     * 选择视频类别
     */
    private void chooseVideoClass() {
        // list and classSonId are filled in the same loop, so a dialog position maps to the id at
        // the same index. Only entries whose getClass_id equals class1Id are kept.
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> classSonId = new ArrayList<>();
        for (int j = 0; j < videoClassList.size(); j++) {
            if (videoClassList.get(j).getClass_id().equals(class1Id)) {

                list.add(videoClassList.get(j).getClassName());
                classSonId.add(videoClassList.get(j).getClassId());
            }
        }
        DialogUtlis.customListView(getmDialog(), ReleaseCourseActivity.this.getString(R.string.choose_video_class), list, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String content, int position) {
                tvClass2.setText(content);
                class2Id = classSonId.get(position);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs again so the teacher JSON matches the current lists at send time, including
            // when the upload finished some time after the click.
            setTeacherInfo();
            // The visibility sent is "公开" when no group is linked, and the chosen visibility
            // otherwise.
            if (TextUtils.isEmpty(groupId)) {
                showType = "公开";
            }
            // A preset video category wins over the picked subcategory only for a group-opened
            // page. Only the part of groupId before the first "_" is sent, so "g1_x" becomes "g1",
            // and a value without "_" goes out whole.
            requestHandleArrayList.add(requestAction.study_add_study_video(ReleaseCourseActivity.this,
                    isGroup && !TextUtils.isEmpty(videoTypeId) ? videoTypeId : class2Id, courseId,
                    catalogId, groupId.split("_")[0], showType, videoImg, videoPathList.get(0), etTitle.getText().toString(),
                    tercher_msg, isGroup ? "group" : "", class1Id, videoDuration,
                    etPrice2.getText().toString(), etPrice1.getText().toString(), uploadLine));
        }
    };

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 378://获取学习的课程类型
                // The "数据" field is parsed into the category list, and className is rebuilt in the
                // same order so picker positions line up.
                classList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<StudyClassBean>>() {
                }.getType());
                className.clear();
                for (int i = 0; i < classList.size(); i++) {
                    className.add(classList.get(i).getClassName());
                }
                chooseClass();
                break;
            case 379://获取视频类别
                // The subcategory list is replaced as a whole and then filtered by class1Id inside
                // chooseVideoClass.
                videoClassList = new Gson().fromJson(JSONUtlis.getString(jsonObject, "数据"), new TypeToken<List<StudyVideoClassBean>>() {
                }.getType());
                for (int i = 0; i < videoClassList.size(); i++) {
                    videoClassName.add(videoClassList.get(i).getClassName());
                }
                chooseVideoClass();
                break;
            case 384://添加学习视频
                // A successful add closes the screen without setting a result.
                MToast.showToast("发布成功");
                finish();
                break;
            case 385://编辑学习吧
                // The edit path reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置观看权限
     */

    private void setTvWatchPermission() {
        // The list is rebuilt on each open, so it always holds exactly the two options, and
        // position 0 and 1 map to the two showType values below.
        watchPermissionList.clear();
        watchPermissionList.add("公开");
        watchPermissionList.add("所关联群的群成员");
        DialogUtlis.customListView(getmDialog(), ReleaseCourseActivity.this.getString(R.string.live_type_default),
                watchPermissionList, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String content, int position) {
                        // Restricting viewing to group members needs at least one linked group;
                        // otherwise a toast is shown and the current choice is kept.
                        if (position == 1 && TextUtils.isEmpty(tvAssociatedGroup.getText())) {
                            MToast.showToast(getString(R.string.choose_course_associated_group_));
                        } else {
                            tvWatchPermission.setText(content);
                            if (position == 0) {
                                showType = "公开";
                            } else {
                                showType = "群成员";
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so every earlier choice stays in
        // place.
        if (RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                case 1:
                    // The result is applied only when the course actually changes. The catalog and
                    // linked groups belong to the old course, so they are cleared; a page opened
                    // for a group keeps that group.
                    if (!tvCourseName.getText().toString().equals(data.getStringExtra("courseName"))) {
                        courseId = data.getStringExtra("courseId");
                        tvCourseName.setText(data.getStringExtra("courseName"));
                        tvCourseCatalog.setText("");
                        tvAssociatedGroup.setText("");
                        if (!isGroup) {
                            groupId = "";
                        }
                    }
                    break;
                case 2:
                    // Only the catalog changes here; the course and the linked groups are left as
                    // they are.
                    catalogId = data.getStringExtra("catalogId");
                    tvCourseCatalog.setText(data.getStringExtra("courseCatalog"));
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // A new pick clears the cover URL and duration, which makes startRelease
                    // upload again. An empty selection restores the placeholder image.
                    videoImg = "";
                    videoDuration = "";
                    List<LocalMedia> list = new ArrayList();
                    videoPathList.clear();
                    list.addAll(PictureSelector.obtainMultipleResult(data));
                    if (list.size() > 0) {
                        videoPathList.add(list.get(0).getPath());
                        PictureUtlis.loadImageViewHolder(mContext, videoPathList.get(0), R.mipmap.ic_release_add_photo, ivVideoImg);
                        // The millisecond length from getLocalVideoDuration is turned into a
                        // string, parsed back to a long and formatted by TimeUtils. An unreadable
                        // file yields 0.
                        videoDuration = TimeUtils.convertSecToTimeString(ParseUtils.parseLong("" + getLocalVideoDuration(list.get(0).getPath())));
                    } else {
                        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_release_course, ivVideoImg);
                    }
                    break;
                case 4:
                    // The teacher screen returns full replacement lists, and setTeacherInfo turns
                    // them into JSON at send time.
                    picList = data.getStringArrayListExtra("picList");
                    teacherBeans = data.getParcelableArrayListExtra("teacherBeans");
                    tvCourseTeacher.setText("已添加");
                    break;
                case 3:
                    // groupId is rebuilt from the returned accounts, for example ["a","b"] gives
                    // "a,b". An empty list leaves groupId empty, which makes handleMessage send
                    // "公开".
                    groupId = "";
                    groupIds = data.getParcelableArrayListExtra("groupIds");
                    if (groupIds.size() == 0) {
                        tvAssociatedGroup.setText("");
                    } else {
                        tvAssociatedGroup.setText(String.format(getString(R.string.release_course_associated_group_text), groupIds.size() + ""));
                    }
                    for (int i = 0; i < groupIds.size(); i++) {
                        if (TextUtils.isEmpty(groupId)) {
                            groupId = groupIds.get(i).getAccount();
                        } else {
                            groupId += "," + groupIds.get(i).getAccount();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取视频时长
     */

    public static int getLocalVideoDuration(String videoPath)

    {
        // Returns the duration in milliseconds as reported by MediaMetadataRetriever, or 0 if any
        // step fails. A missing file or missing metadata makes setDataSource or parseInt throw,
        // and the exception is caught.
        int mduration = 0;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();

            mmr.setDataSource(videoPath);

            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            mduration = Integer.parseInt(duration);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The retriever is released even when reading failed; a failure in release is printed
            // and ignored.
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return mduration;

    }
}
