/* Why the tunnel service gave up a start: no options set, the box could not be made or loaded, or any other failure. */
package unnamed

enum class BoxError {
    EmptyConfiguration,
    CreateService,
    StartService,
}
