package com.peltalia.leto.features.editor.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.peltalia.leto.features.editor.presentation.views.gesture.MultiTouchListener
import com.peltalia.leto.features.editor.presentation.views.gesture.OnGestureInteract

/**
 * Контейнер для группы связанных объектов.
 * Позволяет перемещать всю группу как один элемент.
 */
class LinkedGroupView(context: Context) : FrameLayout(context) {

    var groupId: String = ""
    var showBorder: Boolean = false
    var onGroupSelected: (() -> Unit)? = null
    var onGroupMove: ((dx: Float, dy: Float) -> Unit)? = null
    var onGestureEnd: (() -> Unit)? = null

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80FFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(10f, 6f), 0f)
    }

    init {
        // Разрешаем детям выходить за границы контейнера (нужно для рамки)
        clipChildren = false
        clipToPadding = false
        // Принудительно вызываем dispatchDraw даже если фон не задан
        setWillNotDraw(false)
        // Ставим большие размеры чтобы покрыть все дочерние элементы
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // onDraw не переопределяем — dispatchDraw вызывается после onDraw
    // и гарантирует что рамка нарисуется поверх всех дочерних элементов

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (showBorder && childCount > 0) {
            // Вычисляем рамку вокруг всех дочерних элементов
            val rect = Rect()
            // The bounds start at the extremes so the first child's rect replaces them.
            // -Float.MAX_VALUE is the lowest float; Float.MIN_VALUE would be the smallest positive
            // one.
            var minL = Float.MAX_VALUE
            var minT = Float.MAX_VALUE
            var maxR = -Float.MAX_VALUE
            var maxB = -Float.MAX_VALUE
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // getHitRect gives the child's box in this view's coordinates, including its
                // translation, scale and rotation, so the border follows moved children.
                child.getHitRect(rect)
                minL = minOf(minL, rect.left.toFloat())
                minT = minOf(minT, rect.top.toFloat())
                maxR = maxOf(maxR, rect.right.toFloat())
                maxB = maxOf(maxB, rect.bottom.toFloat())
            }
            val pad = 6f
            // Example: children spanning x 100..300 give a border from 94 to 306.
            val borderRect = RectF(minL - pad, minT - pad, maxR + pad, maxB + pad)
            canvas.drawRect(borderRect, borderPaint)
        }
    }

    // Пропускаем касания за пределами дочерних элементов дальше вниз
    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // Only ACTION_DOWN is tested. If the down is refused, the rest of that gesture is not sent
        // here, so touches in empty space reach the views below.
        if (ev.actionMasked == android.view.MotionEvent.ACTION_DOWN && childCount > 0) {
            val tx = ev.x.toInt()
            val ty = ev.y.toInt()
            var hitChild = false
            val rect = Rect()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.getHitRect(rect)
                // Расширяем область попадания чтобы рамка была кликабельна
                rect.inset(-20, -20)
                if (rect.contains(tx, ty)) {
                    hitChild = true
                    break
                }
            }
            if (!hitChild) return false
        }
        return super.dispatchTouchEvent(ev)
    }

    // Перехватываем все касания — жесты обрабатывает сама группа, а не дочерние view
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    // Обрабатываем перемещение группы через MultiTouchListener
    fun setupGestures() {
        // Only move and touch start/end are forwarded; scale, rotate and long click are ignored,
        // so the group can only be dragged. Without this call no touch listener is set.
        val mtl = MultiTouchListener()
        mtl.setOnInteractListener(object : OnGestureInteract {
            override fun onTransformation() {}
            override fun onMove(x: Float, y: Float) { onGroupMove?.invoke(x, y) }
            override fun onScale(scale: Float) {}
            override fun onRotate(rotation: Float) {}
            override fun onActionUp() { onGestureEnd?.invoke() }
            override fun onActionDown() {
                // This class only turns the border on; hiding it is left to whoever sets
                // showBorder.
                showBorder = true
                invalidate()
                onGroupSelected?.invoke()
            }
            override fun onActionCancel() { onGestureEnd?.invoke() }
            override fun onLongClick() {}
        })
        setOnTouchListener(mtl)
    }

    /**
     * Вызывается при разгруппировке — возвращает список дочерних view
     * и восстанавливает их gesture.
     */
    fun unwrapMembers(): List<EditorContentView> {
        val members = (0 until childCount)
            .mapNotNull { getChildAt(it) as? EditorContentView }
        // Children get their own gestures back, and removeAllViews leaves them without a parent so
        // the caller can add them elsewhere.
        members.forEach { it.setGestureEnabled(true) }
        removeAllViews()
        return members
    }

    /**
     * Вызывается при создании группы — перемещает дочерние view в это FrameLayout
     * с сохранением их позиции и трансформаций на экране.
     */
    fun wrapMembers(members: List<EditorContentView>) {
        members.forEach { view ->
            // Сохраняем позицию и трансформации
            val absX = view.x
            val absY = view.y
            val absScaleX = view.scaleX
            val absScaleY = view.scaleY
            val absRotation = view.rotation
            val absPivotX = view.pivotX
            val absPivotY = view.pivotY

            val oldParent = view.parent as? ViewGroup
            // addView throws IllegalStateException for a view that still has a parent, so it must
            // be removed first.
            oldParent?.removeView(view)

            // Отключаем собственный gesture — перемещением управляет LinkedGroupView
            view.setGestureEnabled(false)
            addView(view)

            // Восстанавливаем позицию (теперь относительно нового parent)
            view.x = absX
            view.y = absY
            view.scaleX = absScaleX
            view.scaleY = absScaleY
            view.rotation = absRotation
            view.pivotX = absPivotX
            view.pivotY = absPivotY
        }
    }
}
