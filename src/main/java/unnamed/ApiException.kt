/* An API answer that is not ok, with its code (e.g. 4011/4012: the node cannot be used) and message. */
package unnamed

class ApiException(val code: Int, message: String?) : Exception(message)
