/*
 * Shows one course's details, teachers and terms, and lets the user collect the course, pick a
 * term, and sign up or start studying. onCreate reads the course id and name from the intent and
 * posts a kvideo_detail request through the inherited connection. onHttpConnectionComplete tells
 * the replies apart by the name in result[0], stores the parsed course, teachers and terms, and
 * calls updateUI. The term label course_detail_class_name_tv holds the current choice: the dialog
 * writes it, and getClasslist and getClassid read it back to pick the term for the button text,
 * signup and playback. A signup reply and a return from login each post kvideo_detail again, so
 * the screen is rebuilt.
 */
package com.evvoza.chinesemooc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.ClassesList;
import com.evvoza.chinesemooc.db.CourseDetail;
import com.evvoza.chinesemooc.db.CourseDetailJson;
import com.evvoza.chinesemooc.db.TeacherInfo;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.evvoza.chinesemooc.view.MyGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程概况界面
 */
public class CourseDetailsActivity extends BaseActivity   {

    @Bind(R.id.course_detail_colleciton_iv)
    ImageView course_detail_colleciton_iv;
    @Bind(R.id.course_detail_tittle_tv)
    TextView  course_detail_tittle_tv;
    @Bind(R.id.course_detail_description_tv)
    TextView  course_detail_description_tv;
    @Bind(R.id.course_detail_class_name_tv)
    TextView  course_detail_class_name_tv;
    @Bind(R.id.course_semester_text_tv)
    TextView  course_semester_text_tv;
    @Bind(R.id.course_detail_semester_v)
    View      course_detail_semester_v;
    @Bind(R.id.course_detail_teacher_gv)
    MyGridView course_detail_teacher_gv;
    @Bind(R.id.course_detail_next_bt)
    Button    course_detail_next_bt;
    @Bind(R.id.course_detail_signup_num_tv)
    TextView  course_detail_signup_num_tv;
    @Bind(R.id.course_detail_lessons_tv)
    TextView  course_detail_lessons_tv;
    @Bind(R.id.course_detail_cover_iv)
    ImageView course_detail_cover_iv;

    /**
     * Stays "" only until onCreate copies the kvideoid extra over it, and getStringExtra gives
     * null if the intent lacks that extra.
     */
    private String                  kvideoid = "";
    private QuickAdapter<TeacherInfo>   teacherAdapter;
    private QuickAdapter<ClassesList>   classesAdapter; // 选择学期
    /**
     * Both lists are replaced outright by each successful kvideo_detail reply and are never edited
     * in place.
     */
    private List<TeacherInfo>           teacherInfos = new ArrayList<>();
    private List<ClassesList>           classesLists = new ArrayList<>(); // 选择学期list
    private CourseDetail                courseDetail;
    private String                      kname;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the
     * thread that owns the views.
     */
    private Handler handler  = new Handler();
    private Intent data;
    private Context context;
    /**
     * Cache that getClassid writes on each match and returns when a later call finds no match.
     */
    private String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_layout);
        // Views are bound before the first request is posted, so the reply handler always finds
        // them set.
        ButterKnife.bind(this);
        context = this;
        data = getIntent();
        if (data != null) {
            // kname becomes the action bar title on the next line and may be null if the extra is
            // absent.
            kname = data.getStringExtra("kvideo_name");
            kvideoid = data.getStringExtra("kvideoid");
        }
        setActionBar(getActionBar(),kname);
        getCourseDetails();
    }

    /**
     * Each call fetches the whole course again, and the kvideo_detail branch of
     * onHttpConnectionComplete handles the reply.
     */
    private void getCourseDetails(){
        connection.post("kvideo_detail", HttpConnectionRequest.courseDetailParams(kvideoid));
    }
    /**
     * The reply carries the new is_collection value, which the collection branch applies to the
     * icon.
     */
    private void getCollection(){
        connection.post("collection", HttpConnectionRequest.courseCollectionParams(kvideoid));
    }

    private void courseSignup(){
        // The term id comes from getClassid, so it is the term whose name ends with the label text
        // at the moment of the tap.
        connection.post("kvideo_signup", HttpConnectionRequest.courseSignupParams(kvideoid,getClassid()));
    }

    @OnClick({R.id.course_detail_colleciton_iv,R.id.course_detail_semester_v,R.id.course_detail_next_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            // A logged-out tap only opens login and sends no collect request, so the user must tap
            // again after returning.
            case R.id.course_detail_colleciton_iv:
                if(Utils.isLogin(context)){
                    getCollection();
                }else{
                    ActivityUtils.loginActiviy(this);
                }
                break;
            case R.id.course_detail_semester_v:
                classesDialog();
                break;
            // A logged-in user who is not yet signed up to the term whose name equals the label
            // gets signed up. Otherwise playback opens with the course id and the id from
            // getClassid's suffix match.
            case R.id.course_detail_next_bt:
                if(Utils.isLogin(context)){
                    if (!Utils.isUserSignupCourse(getClasslist())){
                        courseSignup();
                    }else{
                        ActivityUtils.coursePlayActiviy(context,kvideoid,getClassid());
                    }
                }else{
                    ActivityUtils.loginActiviy(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the term whose name ends with the label text. The loop doesn't break, so the last
     * match wins. An entry with a null name returns null at once, even after a match. With no
     * match it returns whatever classid held from an earlier call.
     */
    private String getClassid(){
        String noClassid = null;
        String classnameTv = course_detail_class_name_tv.getText().toString();
        Trace.i("classnameTv "+classnameTv);
        if (classesLists.size() > 0 ) {
            for (int i = 0; i < classesLists.size(); i++) {
                ClassesList classesList = classesLists.get(i);
                if (classesList.getClasses_name()!=null && classnameTv!=null){
                    if (classesList.getClasses_name().endsWith(classnameTv)) {
                        classid = classesList.getClassesid();
                        Trace.i("classid "+classid);
                    }
                }else return noClassid;

            }
            return classid;
        }
        return noClassid;

    }

    /**
     * Finds the first term whose name equals the label text exactly, unlike getClassid's suffix
     * test. It returns null when there are no terms, or when an entry with a null name comes
     * before a match. It returns a new empty ClassesList when terms exist but none matches. For
     * example, terms ["T1","T2"] with label "T2" give the second entry, and label "T3" gives an
     * empty ClassesList.
     */
    private ClassesList getClasslist(){
        ClassesList classesListRe = new ClassesList();
        String classnameTv = course_detail_class_name_tv.getText().toString();
        Trace.i("classnameTv "+classnameTv);
        if (classesLists.size() > 0 ) {
            for (int i = 0; i < classesLists.size(); i++) {
                ClassesList classesList = classesLists.get(i);
                if (classesList.getClasses_name() !=null && classnameTv !=null){
                    if (classesList.getClasses_name().equals(classnameTv)) {
                        classesListRe = classesList;
                        return classesListRe;
                    }
                }else return null;

            }
            return classesListRe;
        }
        return null;

    }

    /**
     * Fills the views from courseDetail and sets the button to study_now when the user is signed
     * up to the labelled term, else to apply_now. With courseDetail null, only the teacher grid is
     * rebuilt.
     */
    private void updateUI(){
        if (courseDetail != null) {
            course_detail_tittle_tv.setText(courseDetail.getSubject());
            course_detail_signup_num_tv.setText(courseDetail.getSignup());
            course_detail_lessons_tv.setText(courseDetail.getCourse_num());
            course_detail_description_tv.setText(courseDetail.getKvideo_desc());
            if (Utils.isCourseCollected(courseDetail.getIs_collection())) {
                course_detail_colleciton_iv.setSelected(true);
            } else {
                course_detail_colleciton_iv.setSelected(false);
            }
            imageLoader.displayImage(courseDetail.getPic(),course_detail_cover_iv);

            // The label falls back to the first term only when it names none of the terms. So a
            // reload, such as the one after signing up, keeps the term picked earlier.
            if(classesLists.size()>0 && !classesLists.contains(getClasslist())){
                ClassesList classlist = classesLists.get(0);
                course_detail_class_name_tv.setText(classlist.getClasses_name());
            }
            // Runs after the label fallback above, so the button text matches the term the label
            // now shows.
            if (Utils.isUserSignupCourse(getClasslist())){
                course_detail_next_bt.setText(R.string.study_now);
            }else{
                course_detail_next_bt.setText(R.string.apply_now);
            }
        }
        initTeacherData();

    }

    /**
     * Builds a new adapter on each load because every reply replaces teacherInfos. The column
     * count equals the teacher count, so all teachers sit in one row: three teachers give three
     * columns.
     */
    private void initTeacherData() {

        teacherAdapter = new QuickAdapter<TeacherInfo>(this, R.layout.course_detail_teacher_listview_item,teacherInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeacherInfo item) {
                helper.setImageUrlLoader(R.id.course_detail_teacher_avatar_iv,item.getAvatar());
                helper.setText(R.id.course_detail_teacher_name_tv, item.getReal_name());
                helper.setText(R.id.course_detail_teacher_school_tv, item.getSchool_name());
            }
        };
        Trace.i("teacherInfos "+teacherInfos.size());
        course_detail_teacher_gv.setNumColumns(teacherInfos.size());
        course_detail_teacher_gv.setAdapter(teacherAdapter);
    }


    /**
     * Names come out in list order, so the dialog's index which points at the same entry in
     * classesLists. A null name is copied as null.
     */
    public static CharSequence[] ListToArray(List<ClassesList> classesLists)
    {
        CharSequence[] array = new String[classesLists.size()];
        for (int i = 0; i < classesLists.size(); i++)
        {
            array[i] = classesLists.get(i).getClasses_name();
            Trace.i("array[i] "+array[i]);
        }
        return array;
    }

    /**
     * The dialog lists the terms as they were when it opened, but the click handler reads
     * classesLists at click time.
     */
    private void classesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_term);
        builder.setItems(ListToArray(classesLists), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ClassesList classlist = classesLists.get(which);
                // getClassid and getClasslist read the label, so it changes before any later tap.
                handler.post(new UpdateUIRunnable(classlist));

                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Changes only the label, so the button text stays until the next updateUI. Picking another
     * term does not by itself switch between study_now and apply_now.
     */
    class UpdateUIRunnable implements Runnable{
        ClassesList classlist;

        public UpdateUIRunnable(ClassesList classlist) {
            this.classlist = classlist;
        }

        @Override
        public void run() {
            course_detail_class_name_tv.setText(classlist.getClasses_name());
        }
    }



    /**
     * result[0] holds the request name and result[1] the JSON body. optString gives "" for a
     * missing errorCode or result, so those two reads never throw.
     */
    @Override
    public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {

        super.onHttpConnectionComplete(statusCode, headers, result);
        String method = result[0];
        String body = result[1];
        try {
            JSONObject json = new JSONObject(body);
            String errorStr = json.optString("errorCode");
            String resultStr = json.optString("result");

            if ("kvideo_detail".equals(method)) {
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
                    // The data object's kvideo_detail, teacher_info and classes_list fields are
                    // JSON strings, and each is parsed a second time into its own type. If one
                    // parse throws, the fields already assigned keep their new values, but
                    // updateUI is not called.
                    String data = json.getJSONObject("data").toString();
                    //使用fastjson解析
                    CourseDetailJson courseDetailJson = JSON.parseObject(data, CourseDetailJson.class);
                    Trace.i("courseDetailJson "+courseDetailJson.getKvideo_detail());
                    courseDetail = JSON.parseObject(courseDetailJson.getKvideo_detail(), CourseDetail.class);
                    Trace.i("courseDetail "+courseDetail.getKvideo_desc());
                    teacherInfos = JSON.parseArray(courseDetailJson.getTeacher_info(), TeacherInfo.class);
                    classesLists = JSON.parseArray(courseDetailJson.getClasses_list(), ClassesList.class);
                    Trace.i("classesLists "+classesLists.size());

                    updateUI();
                }

            } else if ("kvideo_signup".equals(method)) {
                // Shows the reply message and reloads the course whatever errorCode says, so the
                // button text follows the server's signup state.
                Trace.i("KVIDEO_SIGNUPKVIDEO_SIGNUPKVIDEO_SIGNUP");
                Utils.toastShow(context,resultStr);
                getCourseDetails();
            } else if ("collection".equals(method)) {
                // getString throws when data or is_collection is missing, and the catch below then
                // skips both the icon update and the toast.
                String isColleciton = json.getJSONObject("data").getString("is_collection");
                Trace.i("isCollecitonisColleciton "+isColleciton);

                if (Utils.isCourseCollected(isColleciton)) {
                    course_detail_colleciton_iv.setSelected(true);
                } else {
                    course_detail_colleciton_iv.setSelected(false);
                }
                Utils.toastShow(context,resultStr);
            }

        } catch (JSONException e) {
            // Errors from both parsers are only logged, and the screen keeps showing what it had.
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures get no handling beyond the base class, so the screen keeps its previous state.
     */
    @Override
    public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
        super.onHttpConnectionFailed(statusCode, headers, result, throwable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Trace.i("requestCode "+requestCode+" "+resultCode);
        // Only LOGIN_REQUEST_CODE triggers a reload; other results are ignored.
        if(ActivityUtils.LOGIN_REQUEST_CODE == requestCode){
            // Reloads whatever resultCode is, so a cancelled login also refetches the course.
            getCourseDetails();
        }
    }
}
