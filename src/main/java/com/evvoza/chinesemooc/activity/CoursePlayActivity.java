/*
 * Plays one course video inside a screen with custom controls and a chapter list; the video is
 * either a downloaded file or a section streamed from the network. With a SectionDownload extra it
 * plays the local path at once; otherwise it posts a course_list request, and
 * onHttpConnectionComplete turns the reply into chapters, nested section lists per chapter and
 * stored sections. Tapping a section runs playVideo, which may ask before using mobile data, and
 * then the VideoView callbacks take over: onPrepared records the duration and starts the progress
 * loop on mHandler, and onInfo starts playback once buffering ends. Orientation changes go through
 * videoHandler, which flips between a portrait window and landscape full screen and then resumes
 * playback.
 */
package com.evvoza.chinesemooc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.CourseChapter;
import com.evvoza.chinesemooc.db.CoursePlayDetail;
import com.evvoza.chinesemooc.db.CourseSection;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.StringUtil;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.evvoza.chinesemooc.view.MyListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程播放界面
 */
public class CoursePlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, View.OnTouchListener {

  @Bind(R.id.course_play_chapter_lv)
  MyListView course_play_chapter_lv;
  private Context context;
  /**
   * Every section list created for a chapter row is collected here, so a click can reset the
   * highlight in all of them and not only in the list that was tapped.
   */
  private List<ListView> listViews = new ArrayList<ListView>();
  private List<CourseChapter> courseChapters = new ArrayList<CourseChapter>();
  /**
   * Sections from all chapters, flattened in response order and passed to DbService after the list
   * is built.
   */
  private List<CourseSection> courseSections = new ArrayList<CourseSection>();
  private QuickAdapter<CourseChapter> chapterAdapter;
  private QuickAdapter<CourseSection> sectionAdapter = null;

  private String kvideoid;
  private String classesid;
  private CoursePlayDetail coursePlayDetail;

  /**
   * Arguments for setFullScreenOrientation: true requests landscape full screen and false requests
   * portrait.
   */
  private final boolean ORIENTATION_LANDSCAPE = true;
  private final boolean ORIENTATION_PORTRAIT = false;
  private Intent data;
  private SectionDownload sectionDownload = null;
  /** true 播放本地视频 false：播放网络视频 */
  private boolean isLocalPlay = false;
  /**
   * Each message toggles the orientation by reading the current configuration and requesting the
   * opposite one, so the same message takes portrait to landscape and landscape back to portrait.
   */
  private Handler videoHandler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (isOrientationLandcape()) {
        setFullScreenOrientation(ORIENTATION_PORTRAIT);
      } else {
        setFullScreenOrientation(ORIENTATION_LANDSCAPE);
      }
    }
  };

  @Bind(R.id.course_play_download_iv)
  ImageView course_play_download_iv;
  @Bind(R.id.course_play_current_time_tv)
  TextView course_play_current_time_tv;
  @Bind(R.id.course_play_sb)
  SeekBar course_play_sb;
  @Bind(R.id.course_play_fullscreen_iv)
  ImageView course_play_fullscreen_iv;
  @Bind(R.id.course_play_pb)
  ProgressBar course_play_pb;
  @Bind(R.id.course_play_share_iv)
  ImageView course_play_share_iv;
  @Bind(R.id.course_play_play_iv)
  ImageView course_play_play_iv;

  @Bind(R.id.videoview)
  VideoView mVideoView;

  /**
   * Video length in milliseconds, taken from the player in onPrepared. Until then it is 0, so seek
   * positions compute to 0 and the division in startProgress throws and is caught.
   */
  private long mDuration = 0;
  private static final int SHOW_PROGRESS = 2;
  private static final int HIDE_PROGRESS_ON_PLAY = 3;
  private static final int HIDE_PROGRESS_ON_PLAY_TIME = 5 * 1000;
  /**
   * The seek bar runs from 0 to 1000, so its progress is per-mille of the duration and the buffer
   * percent is scaled by 10 to match.
   */
  private final int SEEK_PROGRESS_MAX = 1000;
  private boolean isProgressBarHiding = false;
  /**
   * SHOW_PROGRESS reschedules itself, forming a loop that updates the seek bar and the current
   * time until setPause or onDestroy removes the pending messages.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

      switch (msg.what) {
      case SHOW_PROGRESS:
        long pos = startProgress();
        msg = obtainMessage(SHOW_PROGRESS);
        // The delay is 1000 ms minus the playback position in whole seconds: at 30,000 ms played,
        // pos / 1000 is 30 and the next update comes after 970 ms.
        sendMessageDelayed(msg, SEEK_PROGRESS_MAX - (pos / 1000));
        break;
      case HIDE_PROGRESS_ON_PLAY:
        isProgressBarHiding = true;
        break;
      }
    }
  };
  @Bind(R.id.course_play_tittle_tv)
  TextView course_play_tittle_tv;
  @Bind(R.id.course_play_total_time_tv)
  TextView course_play_total_time_tv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.course_play_layout);
    // Binding has to follow setContentView, because the binder finds the views in that layout, and
    // precede initUI, which uses them.
    ButterKnife.bind(this);
    getActionBar().hide();
    context = this;
    initUI();
    data = getIntent();
    if (data != null) {
      kvideoid = data.getStringExtra("kvideoid");
      classesid = data.getStringExtra("classesid");
      sectionDownload = (SectionDownload) data.getSerializableExtra("section_download");
      // The section_download extra decides the mode: when it is present, a downloaded file is
      // played and no network request is made.
      if (sectionDownload != null) {
        isLocalPlay = true;
      } else {
        isLocalPlay = false;
      }
    }
    if (isLocalPlay) {
      playLocalVideo();
      // Toggles the orientation at once; starting from portrait this goes to landscape full screen
      // and calls setPlay, which starts the local video.
      setVideoFullOrWindow();
    } else {
      // In network mode nothing can play until the course_list reply arrives and a section is
      // tapped.
      getCourseList();
    }
  }

  private void initUI() {
    mVideoView.setOnCompletionListener(this);
    mVideoView.setOnInfoListener(this);
    mVideoView.setOnBufferingUpdateListener(this);
    mVideoView.setOnPreparedListener(this);
    mVideoView.setOnErrorListener(this);
    mVideoView.setOnTouchListener(this);

    course_play_sb.setOnSeekBarChangeListener(mSeekListener);
    // Must match SEEK_PROGRESS_MAX, since both the seek listener and startProgress use that
    // constant to convert between bar progress and milliseconds.
    course_play_sb.setMax(SEEK_PROGRESS_MAX);
  }

  private void updateUI() {
    if (coursePlayDetail != null) {
      course_play_tittle_tv.setText(coursePlayDetail.getSubject());
    }
  }

  private void getCourseList() {
    connection.post("course_list", HttpConnectionRequest.courseListParams(kvideoid, classesid));
  }

  private void initListData() {
    chapterAdapter = new QuickAdapter<CourseChapter>(context, R.layout.course_play_section_item, courseChapters) {
      @Override
      protected void convert(BaseAdapterHelper helper, CourseChapter item) {
        // Chapters are numbered from 1: the row at position 0 shows "1 " followed by the chapter
        // name.
        helper.setText(R.id.course_play_section_tittle_tv, (helper.getPosition() + 1) + " " + item.getChapter_name());
        MyListView myListView = helper.getView(R.id.course_play_seciton_list_lv);
        // The chapter's list field is a JSON string, which is parsed into sections again each time
        // the row is converted.
        initSectionListData(item.getList(), myListView);
      }
    };
    course_play_chapter_lv.setAdapter(chapterAdapter);
  }

  private void initSectionListData(String listStr, MyListView myListView) {
    List<CourseSection> courseSectionLists = JSON.parseArray(listStr, CourseSection.class);
    // The adapter field is reassigned for every chapter, so it refers only to the section list
    // built most recently; each list view keeps its own adapter through setAdapter.
    adapter = new QuickAdapter<CourseSection>(context, R.layout.course_play_section_list_item, courseSectionLists) {

      @Override
      protected void convert(BaseAdapterHelper helper, CourseSection item) {
        helper.setText(R.id.course_play_section_list_play_tv, item.getCourse_name());
      }
    };
    myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CourseSection section = (CourseSection) adapterView.getAdapter().getItem(i);
        playVideo(section);
        // Clearing every list first and then marking the tapped row leaves one visible row
        // highlighted; in the other order the clearing would wipe the new mark.
        setListViewSetSelected();
        TextView v = (TextView) view.findViewById(R.id.course_play_section_list_play_tv);
        v.setTextColor(resources.getColor(R.color.main_color));
        ImageView ivv = (ImageView) view.findViewById(R.id.course_play_section_list_play_iv);
        ivv.setImageResource(R.drawable.section_play);
      }
    });
    // Registers the list so setListViewSetSelected can reach its rows later.
    addList(myListView);
    myListView.setAdapter(adapter);
  }

  private void setListViewSetSelected() {
    for (ListView listView : listViews) {
      // Only rows that are currently laid out are reset, because getChildCount counts visible
      // children and not all adapter items.
      for (int i = 0; i < listView.getChildCount(); i++) {
        TextView tv = ((TextView) listView.getChildAt(i).findViewById(R.id.course_play_section_list_play_tv));
        tv.setTextColor(resources.getColor(R.color.list_tittle_text));
        ImageView iv = (ImageView) listView.getChildAt(i).findViewById(R.id.course_play_section_list_play_iv);
        iv.setImageResource(R.drawable.blank);
      }
    }
  }

  private void addList(ListView listView) {
    listViews.add(listView);
  }

  @OnClick({ R.id.course_play_back_iv, R.id.course_play_play_iv, R.id.course_play_fullscreen_iv, R.id.course_play_download_iv, R.id.course_play_share_iv })
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
    case R.id.course_play_back_iv: // 返回键
      pressBack();
      break;
    case R.id.course_play_play_iv: // 播放键
      setPausePlay();
      break;
    case R.id.course_play_fullscreen_iv: // 全屏与窗口切换
      setVideoFullOrWindow();
      break;
    // The download case passes the ids and coursePlayDetail, which is still null when the
    // course_list reply has not arrived, as in local play.
    case R.id.course_play_download_iv: // 下载，进入下载管理界面
      // onActivityResult does nothing beyond the superclass call.
      ActivityUtils.downloadListActivity(this, ActivityUtils.DOWNLOAD_LIST_REQUEST_CODE, classesid, kvideoid, coursePlayDetail);
      break;
    case R.id.course_play_share_iv: // 分享
      break;
    }
  }

  private void playLocalVideo() {
    Trace.i("playLocalVideo " + sectionDownload.getLogcal_path());
    mVideoView.setVideoPath(sectionDownload.getLogcal_path());
  }

  private void setPausePlay() {
    // The button follows the player's own state, so one button both pauses and resumes.
    if (mVideoView.isPlaying()) {
      setPause();
    } else {
      setPlay();
    }
  }

  private void setPause() {
    mVideoView.pause();
    course_play_play_iv.setImageResource(R.drawable.course_play_play_selector);
    // Stops the progress loop while paused; setPlay starts it again.
    mHandler.removeMessages(SHOW_PROGRESS);
  }

  private boolean isOrientationLandcape() {
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return true;
    }
    return false;
  }

  public void setVideoFullOrWindow() {
    try {
      // The toggle is posted through videoHandler with no delay rather than run directly, so it
      // runs on a later turn of the main loop, after the current click or back handling returns.
      videoHandler.sendEmptyMessageDelayed(0, 0);
    } catch (Exception e) {
    }
  }

  /**
   * 设置横竖屏
   * 
   * @param orientation
   *          true表示横屏
   */
  private void setFullScreenOrientation(boolean orientation) {
    if (orientation) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      // 设置全屏
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setVideoSizeByScreen(true);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setVideoSizeByScreen(false);
    }
    // Every orientation switch ends by starting playback, including the switch back to portrait.
    setPlay();
  }

  /**
   * Full screen stretches the VideoView to the display's width and height; window mode keeps the
   * display width and derives a 16:9 height from it.
   */
  private void setVideoSizeByScreen(boolean isFull) {
    if (isFull) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      // 设置全屏
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

      Display display = getWindowManager().getDefaultDisplay();
      android.view.ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
      params.width = display.getWidth();
      params.height = display.getHeight();
      if (mVideoView != null) {
        mVideoView.setLayoutParams(params);
      }
    } else {
      Display display = getWindowManager().getDefaultDisplay();
      android.view.ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
      params.width = display.getWidth();
      // Integer arithmetic truncates: a width of 1080 pixels gives 1080 * 9 / 16 = 607.
      params.height = params.width * 9 / 16;
      if (mVideoView != null) {
        mVideoView.setLayoutParams(params);
      }
    }
  }

  /**
   * Returns the current position in milliseconds, which the handler also uses to schedule the next
   * update.
   */
  private long startProgress() {
    long position = 0;

    if (mVideoView == null)
      return 0;

    position = mVideoView.getCurrentPosition();

    if (course_play_sb != null) {
      if (position > 0) {
        long pos = 0;

        try {
          // Maps milliseconds to per-mille: 150,000 ms into a 600,000 ms video gives 250. With
          // mDuration at 0 the division throws, and the catch leaves pos at 0.
          pos = SEEK_PROGRESS_MAX * position / mDuration;
        } catch (Exception e) {
        }

        course_play_sb.setProgress((int) pos);
      }

      int percent = mVideoView.getBufferPercentage();
      // Multiplying the buffer percent by 10 fits the 0 to 1000 scale: 40 percent buffered shows
      // at 400.
      course_play_sb.setSecondaryProgress(percent * 10);
    }

    String currentDuration;

    currentDuration = StringUtils.generateTime(position);
    course_play_current_time_tv.setText(currentDuration);
    return position;
  }

  @Override
  public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
    super.onHttpConnectionComplete(statusCode, headers, result);
    // result carries the request name first and the response body second; only course_list replies
    // are handled below.
    String method = result[0];
    String body = result[1];
    try {
      JSONObject json = new JSONObject(body);
      String errorStr = json.optString("errorCode");
      String resultStr = json.optString("result");
      if ("course_list".equals(method)) {
        // Only a success errorCode is processed; any other code leaves the screen without a
        // chapter list.
        if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
          resultStr = json.getJSONObject("data").toString();
          String kvideo_info = json.getJSONObject("data").getJSONObject("kvideo_info").toString();
          // kvideo_info supplies the detail used for the title and passed to the download screen.
          coursePlayDetail = JSON.parseObject(kvideo_info, CoursePlayDetail.class);
          Trace.i("coursePlayDetail " + coursePlayDetail.getPic());
          if (coursePlayDetail != null) {
            courseChapters = JSON.parseArray(coursePlayDetail.getList(), CourseChapter.class);
          }
          updateUI();
          JSONObject dataObject = json.getJSONObject("data");
          JSONArray chapterArray = dataObject.getJSONArray("list");
          // The chapters parsed from data.list replace the ones taken from the detail just above.
          courseChapters = JSON.parseArray(chapterArray.toString(), CourseChapter.class);
          for (int i = 0; i < chapterArray.length(); i++) {
            JSONObject chapterJsonObject = new JSONObject(chapterArray.getJSONObject(i).toString());
            JSONArray seectionArray = chapterJsonObject.getJSONArray("list");
            List<CourseSection> sectionsTmps = JSON.parseArray(seectionArray.toString(), CourseSection.class);
            // Each chapter's nested list is parsed on its own and appended, giving one flat list
            // of all sections.
            courseSections.addAll(sectionsTmps);
          }
          // The adapter is built only after courseChapters holds its final list, because the
          // adapter wraps that list object.
          initListData();
          Trace.i("courseSections " + courseChapters.size());
          DbService.saveCourseSections(courseSections);
        }
      }
    } catch (JSONException e) {
      // JSON errors from either parser are only printed, which leaves the screen without a chapter
      // list.
      e.printStackTrace();
    } catch (com.alibaba.fastjson.JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
    super.onHttpConnectionFailed(statusCode, headers, result, throwable);
  }

  @Override
  protected void onDestroy() {
    // Ends the progress loop, which would otherwise keep rescheduling itself.
    mHandler.removeMessages(SHOW_PROGRESS);
    super.onDestroy();
  }

  private void setPlay() {
    // Starting the player, swapping the icon and starting the progress loop go together; setPause
    // undoes all three.
    mVideoView.start();
    course_play_play_iv.setImageResource(R.drawable.course_video_pause_selector);
    mHandler.sendEmptyMessage(SHOW_PROGRESS);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first key-down of a held back key is consumed and sent to pressBack; repeats go to
    // the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      pressBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void pressBack() {
    // In landscape, back returns to the portrait window instead of leaving; only from portrait
    // does it close the activity.
    if (this.isOrientationLandcape()) {
      setVideoFullOrWindow();
    } else {
      finish();
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves touch handling to the VideoView and its parents.
    return false;
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returns false, telling the player that the error was not handled here.
    return false;
  }

  private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
      // Only user drags seek; progress set by startProgress also fires this listener and is
      // ignored here.
      if (!fromuser) {
        return;
      }

      // Converts per-mille back to milliseconds: progress 250 on a 600,000 ms video seeks to
      // 150,000 ms.
      long newposition = (mDuration * bar.getProgress()) / SEEK_PROGRESS_MAX;
      mVideoView.seekTo(newposition);
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }
  };

  @Override
  public void onPrepared(MediaPlayer mp) {
    Trace.d("video onPrepared getCurrentPosition " + mp.getCurrentPosition() + " getDuration " + mp.getDuration()
        + " getTimedTextLocation  " + mp.getTimedTextLocation());

    Trace.d("video onPrepared mDuration " + mDuration);
    // The duration is stored before the progress loop starts, since startProgress and the seek
    // listener both scale by it.
    mDuration = mp.getDuration();
    course_play_sb.setProgress(0);
    course_play_total_time_tv.setText("/" + StringUtils.generateTime(mDuration));
    // The prepared video is held paused; playback starts through setPlay, called by onInfo when
    // buffering ends or by an orientation toggle.
    mp.pause();
    mHandler.sendEmptyMessage(SHOW_PROGRESS);
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent) {
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    Trace.d("video onInfo what " + what + " extra " + extra + " getCurrentPosition " + mp.getCurrentPosition() + " getDuration " + mp.getDuration()
        + " getTimedTextLocation  " + mp.getTimedTextLocation() + " mp.getTrackInfo() " + mp.getTrackInfo());

    // Any info event hides the loading spinner that playVideo shows.
    if (course_play_pb.getVisibility() == View.VISIBLE)
      course_play_pb.setVisibility(View.GONE);

    switch (what) {
    // When buffering ends, playback and the progress loop start.
    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
      setPlay();
      break;
    }

    return false;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
  }

  /**
   * The section requested last, kept so that the mobile-data dialog can retry it after the user
   * agrees.
   */
  private CourseSection playSection = null;

  QuickAdapter<CourseSection> adapter;

  /**
   * Set once the user allows mobile data in this activity, so later sections play without asking
   * again.
   */
  private boolean cellPlay = false;

  private void playVideo(CourseSection section) {
    playSection = section;
    if (playSection != null) {
      if (isAutoPlay()) {
        // A URL of five characters or fewer counts as missing and shows a toast instead of
        // loading.
        if (playSection.getMp4_url() != null && playSection.getMp4_url().length() > 5) {
          course_play_pb.setVisibility(View.VISIBLE);
          mVideoView.setVideoURI(Uri.parse(playSection.getMp4_url()));
          // The total time comes from the section data until onPrepared replaces it with the
          // player's duration.
          course_play_total_time_tv.setText(StringUtil.combineString("/" + playSection.getPlaytime_string()));
        } else {
          Utils.toastShow(context, resources.getString(R.string.video_cannot_play));
        }
      }
    }
  }

  /**
   * Returns true on WiFi. On any other network it returns true when the stored setting or cellPlay
   * allows mobile playback; otherwise it shows a dialog and returns false. Confirming the dialog
   * sets cellPlay and calls playVideo again, and that call then passes.
   */
  private boolean isAutoPlay() {
    boolean canPlay = true;
    Trace.d("getPlayAuto " + Utils.getCellPlay(context) + " cellPlay " + cellPlay + " isWifi " + Utils.isWifi(context));
    if (!Utils.isWifi(context)) { // 当前网络不是WiFi
      if (Utils.getCellPlay(context) || cellPlay) { // 数据流量自动播放
        cellPlay = true;
        return true;
      }
      if (!Utils.isWifi(context)) { // 判断当前网络是否是wifi网络
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择学期");
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            cellPlay = true;
            playVideo(playSection);
            dialog.dismiss();
          }
        });
        builder.show();
      }
      // Getting here means cellPlay was false at the check above, so this returns false while the
      // dialog waits for an answer.
      canPlay = cellPlay;
    }
    return canPlay;
  }

  public long getSystemTime() {
    return System.currentTimeMillis();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
