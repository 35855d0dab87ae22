package ump

// One inset of the screen, in pixels.
class ScreenInset(val top: Int?, val left: Int?, val right: Int?, val bottom: Int?)
