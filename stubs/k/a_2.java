// Stands in for androidx.arch.core's ArchTaskExecutor under its obfuscated name: the io executor.
package k;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class a_2 {
    public static final Executor d = ArchTaskExecutor.getIOThreadExecutor();

    private a_2() {
    }
}
