/*
 * Pairs a horizontal and a vertical velocity, read by the drag-end dismissal check.
 */
package app.notification

data class Velocity(val xVelocity: Float, val yVelocity: Float){

}
