package zentatra;

public interface CommitCallback {
}
