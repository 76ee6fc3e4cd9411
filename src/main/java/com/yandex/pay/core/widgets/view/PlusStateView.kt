package com.yandex.pay.core.widgets.view

/**
 * Encapsulates the 'Plus' view state.
 */
public data class PlusStateView(
    public val viewState: State,
    public val points: Int,
) {
    /**
     * Possible states of the Plus view.
     */
    public enum class State {
        /** Plus points **/
        PLUS_POINTS,

        /** Plus points limit is close to being reached **/
        ALMOST_LIMIT,

        /** Plus points limit is reached **/
        LIMIT_REACHED,

        /** No Plus points, the view should be hidden **/
        NO_LIMIT,
    }

    /**
     * NO_LIMIT with zero points, so a view holding this state starts hidden.
     */
    public companion object {
        /** Default state to show */
        public val DEFAULT_STATE: PlusStateView = PlusStateView(
            viewState = State.NO_LIMIT,
            points = 0,
        )
    }
}
