/*
 * Declares no methods; CommitCallbackAdapter extends it with onCommitContent.
 */
package inputmethod;

public interface CommitCallback {
}
