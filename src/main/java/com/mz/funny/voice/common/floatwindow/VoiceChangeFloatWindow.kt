/*
 * Shows a draggable overlay window that starts as a small icon and turns into the expanded panel
 * driven by MaxFloatWindowDelegate when the icon is tapped without dragging. Construction inflates
 * the layout and applies the stored icon size and transparency. getDefaultParams must run before
 * any drag, because it creates the layout params that updateViewPosition changes. Touch handling
 * tracks raw screen coordinates, adds up travel distance to tell a tap from a drag, and moves the
 * window through WindowManager. The final on-screen position is saved to preferences so the next
 * getDefaultParams restores it.
 */
package com.mz.funny.voice.common.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.mz.funny.voice.R
import com.mz.funny.voice.databinding.LayoutFloatWindowMinBinding
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.dp2px
import com.mz.funny.voice.utils.parsePosition
import kotlin.math.abs
import com.mz.funny.voice.utils.toPositionString

class VoiceChangeFloatWindow(context: Context) : FrameLayout(context) {
  /**
   * Assigned only in getDefaultParams, so a drag before that call reaches an uninitialized
   * lateinit property.
   */
  private lateinit var mParams: WindowManager.LayoutParams
  private lateinit var windowManager: WindowManager
  private lateinit var binding: LayoutFloatWindowMinBinding
  private lateinit var maxFloatWindowDelegate: MaxFloatWindowDelegate
  private var isShowing = false
  private var xInScreen = 0f
  private var yInScreen = 0f
  private var xDownInScreen = 0f
  private var yDownInScreen = 0f
  /**
   * The touch offset inside the view at ACTION_DOWN. It is subtracted from raw coordinates so the
   * window keeps the same offset under the finger.
   */
  private var xInView = 0f
  private var yInView = 0f
  private var isMinState = false
  /**
   * Index 0 holds the total x travel and index 1 the total y travel, both reset on each ACTION_UP.
   */
  private lateinit var moveDistance: ArrayList<Float>
  private lateinit var preRepo: PreRepository

  init {
    initView()
    // Set after initView, so the first tap-without-drag expands the window.
    isMinState = true
    moveDistance = arrayListOf(0f, 0f)

  }

  private fun initView() {
    windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    binding = LayoutFloatWindowMinBinding.inflate(LayoutInflater.from(context))
    addView(binding.root)
    maxFloatWindowDelegate = MaxFloatWindowDelegate(context,this,binding.floatWindowMax.outer)
    initIconSize()
    initIconTransparent()
  }

  private fun initIconTransparent() {
    val repo = AppRepository.getInstance().getRepo(PreRepository::class.java)
    binding.floatWindowMin.alpha = repo.floatWindowTransparent

  }

  private fun initIconSize() {
    val repo = AppRepository.getInstance().getRepo(PreRepository::class.java)
    preRepo = repo
    // With floatWindowIconSize 0.5 the icon is 40 dp, and with 1.0 it is 80 dp. dp2px then
    // converts the value to pixels.
    val floatIconSizeValue = repo.floatWindowIconSize * 80f

    val itemLayoutParams = binding.floatWindowMin.layoutParams
    itemLayoutParams.width = floatIconSizeValue.dp2px()
    itemLayoutParams.height = floatIconSizeValue.dp2px()
    binding.floatWindowMin.layoutParams = itemLayoutParams
  }


  fun getDefaultParams(): WindowManager.LayoutParams {
    val screenSize = Point()
    windowManager.defaultDisplay.getSize(screenSize)//屏幕大小
    val xy = preRepo.floatWindowPosition.parsePosition()
    mParams = WindowManager.LayoutParams()
    mParams.apply {
      packageName = context.packageName
      width = WindowManager.LayoutParams.WRAP_CONTENT
      height = WindowManager.LayoutParams.WRAP_CONTENT
      x = xy.first//上次保存的位置
      y = xy.second
      flags =// 不可聚焦
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
          // 此窗口不需要交互 ,事件穿透，如果改成FLAG_WATCH_OUTSIDE_TOUCH则区域外的点击会被接收
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
          // 窗口布局在整个屏幕范围内
          WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
          // 配合 FLAG_LAYOUT_IN_SCREEN 使用，考虑装饰区域的内边距
          WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR

    }
    // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, so the older type is
    // used only below O.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mParams.type =
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY //悬浮窗，普通窗口之上，状态栏之下
    } else {
      mParams.type =
        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR //系统错误窗口，显示在所有窗口之上
    }
    mParams.apply {
      format = PixelFormat.RGBA_8888
      // With a top-left origin, x and y are screen offsets that match the values saved by
      // savePosition.
      gravity = Gravity.START or Gravity.TOP //以左上角为原点
    }
    return mParams
  }

  fun setIsShowing(isShowing: Boolean) {
    this.isShowing = isShowing
  }


  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) { //在这里处理窗口拖动
      MotionEvent.ACTION_DOWN -> {
        xInView = event.x
        yInView = event.y
        xDownInScreen = event.rawX
        yDownInScreen = event.rawY
        xInScreen = event.rawX
        yInScreen = event.rawY
      }
      MotionEvent.ACTION_MOVE -> {
        // Absolute steps are summed, so moving 30 px right and then 30 px back adds 60, even
        // though the net movement is zero.
        moveDistance[0] += abs(xInScreen - event.rawX)
        moveDistance[1] += abs(yInScreen - event.rawY)
        xInScreen = event.rawX
        yInScreen = event.rawY
        updateViewPosition()
      }
      MotionEvent.ACTION_UP -> {
        // Only the icon state reacts to a tap. When expanded, ACTION_UP leaves the state
        // unchanged.
        if (!checkIsMoved() && isMinState) {//未被拖动,并且处于inMin状态下才进行state change
          changeState(false)
        }
        moveDistance[0] = 0f
        moveDistance[1] = 0f
        // Runs on every ACTION_UP, including taps that only expand the window.
        savePosition()
      }
    }
    // Consuming every event keeps the following ACTION_MOVE and ACTION_UP coming to this view.
    return true
  }

  private fun savePosition(){
    val xy = intArrayOf(0, 0)
    // Fills xy with the view's top-left corner in screen pixels.
    getLocationOnScreen(xy)
    preRepo.floatWindowPosition = Pair(xy[0], xy[1]).toPositionString()
  }
  private fun checkIsMoved(): Boolean {
    // The 100 px threshold is checked per axis. Travel of x 80 and y 90 still counts as a tap.
    return moveDistance[0] > 100f || moveDistance[1] > 100f
  }

  fun changeState(isMinState: Boolean) {
    // Switches which child is visible; changeState(false) hides the icon and shows
    // float_window_max.
    binding.floatWindowMin.visibility = if (isMinState) View.VISIBLE else View.GONE
    binding.root.findViewById<View>(R.id.float_window_max).visibility =
      if (isMinState) View.GONE else View.VISIBLE
    this.isMinState = isMinState
  }


  /**
   * 更新View的位置，即拖动位置
   */
  private fun updateViewPosition() {
    // 更新浮动窗口位置参数
    mParams.x = (xInScreen - xInView).toInt()
    // A down at rawY 500 with yInView 20 gives a window y of 480, keeping the top edge 20 px above
    // the finger.
    mParams.y = (yInScreen - yInView).toInt()
    windowManager.updateViewLayout(this, mParams) // 更新悬浮球位置
  }
}
