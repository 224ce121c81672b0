/*
 * Adds nothing to the common result; the outcome lives in the base fields.
 */
package it.aruba.adt.arss.changepassword;

import it.aruba.adt.common.ADTOperationResult;

public class ADTChangePasswordResult extends ADTOperationResult {}
