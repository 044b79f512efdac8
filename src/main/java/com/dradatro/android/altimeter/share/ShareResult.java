/*
 * Outcomes of FacebookPublishTask: success, a general failure, or an OAuth rejection that triggers
 * re-authorization.
 */
package com.dradatro.android.altimeter.share;

/*package*/ enum ShareResult {
    OK,
    ERROR,
    ERROR_OAUTH
}
