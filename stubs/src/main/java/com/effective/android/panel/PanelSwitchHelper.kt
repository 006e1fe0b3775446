// Stand-in for PanelSwitchHelper (androidx): com.effective.android.panel.PanelSwitchHelper.
// Kotlin, because its builder takes Kotlin lambdas with receivers (addPanelChangeListener { onKeyboard { } }).
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.view.panel.PanelView

/**
 * Switches the area under a chat input between nothing, the soft keyboard and one of the activity's
 * PanelViews. Clicking a panel's trigger view opens that panel (or, when it is open, the keyboard);
 * touching the input field opens the keyboard. Listeners hear every change.
 */
class PanelSwitchHelper private constructor(builder: Builder) {
    private val activity: Activity = builder.activity
    private val focusListeners = builder.focusListeners.toList()
    private val clickListeners = builder.clickListeners.toList()
    private val panelListeners = builder.panelListeners.toList()
    private val heightMeasurers = builder.heightMeasurers.associateBy { it.getPanelTriggerId() }
    private val scrollMeasurers = builder.scrollMeasurers.toList()
    private val logTrack = builder.logTrack

    private val panels = ArrayList<PanelView>()
    private var editText: EditText? = null
    private var state = STATE_NONE
    private var currentPanel: PanelView? = null

    init {
        val root = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        root?.let { collect(it) }
        editText?.let { edit ->
            edit.setOnFocusChangeListener { v, hasFocus ->
                focusListeners.forEach { it.notifyFocusChange(v, hasFocus) }
                if (hasFocus && state != STATE_KEYBOARD) toKeyboardState(false)
            }
            edit.setOnClickListener { v ->
                clickListeners.forEach { it.notifyClickBefore(v) }
                toKeyboardState(false)
            }
        }
        for (panel in panels) {
            val trigger = activity.findViewById<View>(panel.triggerViewId) ?: continue
            trigger.setOnClickListener { v ->
                clickListeners.forEach { it.notifyClickBefore(v) }
                if (currentPanel === panel) toKeyboardState(false) else showPanel(panel)
            }
        }
    }

    private fun collect(view: View) {
        if (view is PanelView) panels.add(view)
        if (view is EditText && editText == null) editText = view
        if (view is ViewGroup && view !is PanelView) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
    }

    private fun log(message: String) {
        if (logTrack) Log.d("PanelSwitchHelper", message)
    }

    private fun imm(): InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun hideKeyboard() {
        val token = (editText ?: activity.currentFocus)?.windowToken ?: return
        imm().hideSoftInputFromWindow(token, 0)
    }

    private fun hidePanels() {
        panels.forEach { it.visibility = View.GONE }
        currentPanel = null
    }

    private fun showPanel(panel: PanelView) {
        hideKeyboard()
        panels.forEach { if (it !== panel) it.visibility = View.GONE }
        val measurer = heightMeasurers[panel.triggerViewId]
        val oldWidth = panel.width
        val oldHeight = panel.height
        // When the measurer asks to follow the keyboard, this stub leaves the panel at its layout
        // height, because it never measures the keyboard; the library itself sizes such a panel to
        // the keyboard's height.
        if (measurer != null && !measurer.synchronizeKeyboardHeight()) {
            val lp = panel.layoutParams
            lp.height = measurer.getTargetPanelDefaultHeight()
            panel.layoutParams = lp
        }
        panel.visibility = View.VISIBLE
        currentPanel = panel
        state = STATE_PANEL
        log("panel ${panel.id}")
        panelListeners.forEach { it.notifyPanel(panel) }
        panel.post {
            val portrait = activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            panelListeners.forEach {
                it.notifyPanelSizeChange(panel, portrait, oldWidth, oldHeight, panel.width, panel.height)
            }
            scrollContent(panel.height)
        }
    }

    private fun scrollContent(openedHeight: Int) {
        for (m in scrollMeasurers) {
            val view = activity.findViewById<View>(m.getScrollViewId()) ?: continue
            val distance = m.getScrollDistance(openedHeight)
            if (distance > 0) view.post { view.scrollBy(0, distance) }
        }
    }

    /** Opens the keyboard on the input field, closing any panel. */
    fun toKeyboardState(async: Boolean) {
        val edit = editText ?: return
        hidePanels()
        val wasKeyboard = state == STATE_KEYBOARD
        state = STATE_KEYBOARD
        val show = Runnable {
            edit.requestFocus()
            imm().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }
        if (async) edit.post(show) else show.run()
        // Listeners hear of the keyboard as soon as it is requested, and the state stays keyboard
        // even if the user hides it, because this stub does not watch the keyboard at all; the
        // library reports the keyboard when it actually opens or closes.
        if (!wasKeyboard) {
            log("keyboard")
            panelListeners.forEach { it.notifyKeyboard() }
        }
    }

    /** Closes the keyboard and any panel. */
    fun resetState() {
        hideKeyboard()
        hidePanels()
        editText?.clearFocus()
        if (state != STATE_NONE) {
            state = STATE_NONE
            log("none")
            panelListeners.forEach { it.notifyNone() }
        }
    }

    /** For the activity's back handling: true when it closed the keyboard or a panel. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == STATE_NONE) return false
        resetState()
        return true
    }

    class Builder(internal val activity: Activity) {
        internal val focusListeners = ArrayList<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = ArrayList<OnViewClickListenerBuilder>()
        internal val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        internal val heightMeasurers = ArrayList<PanelHeightMeasurer>()
        internal val scrollMeasurers = ArrayList<ContentScrollMeasurer>()
        internal var logTrack = false

        fun addEditTextFocusChangeListener(function: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            focusListeners.add(OnEditFocusChangeListenerBuilder().also(function))
            return this
        }

        fun addViewClickListener(function: OnViewClickListenerBuilder.() -> Unit): Builder {
            clickListeners.add(OnViewClickListenerBuilder().also(function))
            return this
        }

        fun addPanelChangeListener(function: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().also(function))
            return this
        }

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder {
            heightMeasurers.add(measurer)
            return this
        }

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            scrollMeasurers.add(measurer)
            return this
        }

        fun logTrack(enable: Boolean): Builder {
            logTrack = enable
            return this
        }

        fun build(): PanelSwitchHelper = PanelSwitchHelper(this)
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_KEYBOARD = 1
        private const val STATE_PANEL = 2
    }
}

/** Listener for focus changes of the input field, set up as onFocusChange { view, hasFocus -> }. */
class OnEditFocusChangeListenerBuilder {
    private var focusChange: ((View?, Boolean) -> Unit)? = null

    fun onFocusChange(function: (view: View?, hasFocus: Boolean) -> Unit) {
        focusChange = function
    }

    internal fun notifyFocusChange(view: View?, hasFocus: Boolean) {
        focusChange?.invoke(view, hasFocus)
    }
}

/** Listener told of a trigger or input-field click before the switch happens. */
class OnViewClickListenerBuilder {
    private var clickBefore: ((View?) -> Unit)? = null

    fun onClickBefore(function: (view: View?) -> Unit) {
        clickBefore = function
    }

    internal fun notifyClickBefore(view: View?) {
        clickBefore?.invoke(view)
    }
}

/** Listener for what the area under the input now shows: keyboard, nothing, or a panel (and its size). */
class OnPanelChangeListenerBuilder {
    private var keyboard: (() -> Unit)? = null
    private var none: (() -> Unit)? = null
    private var panel: ((View?) -> Unit)? = null
    private var panelSizeChange: ((View?, Boolean, Int, Int, Int, Int) -> Unit)? = null

    fun onKeyboard(function: () -> Unit) {
        keyboard = function
    }

    fun onNone(function: () -> Unit) {
        none = function
    }

    fun onPanel(function: (view: View?) -> Unit) {
        panel = function
    }

    fun onPanelSizeChange(
        function: (view: View?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit
    ) {
        panelSizeChange = function
    }

    internal fun notifyKeyboard() {
        keyboard?.invoke()
    }

    internal fun notifyNone() {
        none?.invoke()
    }

    internal fun notifyPanel(view: View?) {
        panel?.invoke(view)
    }

    internal fun notifyPanelSizeChange(view: View?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
        panelSizeChange?.invoke(view, portrait, oldWidth, oldHeight, width, height)
    }
}
