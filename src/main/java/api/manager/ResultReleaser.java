package api.manager;

/**
 * Releases the result of a pending result that is garbage-collected without being consumed.
 */
public final class ResultReleaser {
    /**
     * Runs at collection time and passes the stored result to releaseResult, which acts only on
     * OOOOO0O0_2 results.
     */
    public final BasePendingResult pendingResult;

    public ResultReleaser(BasePendingResult result, EmptyMarker access) {
        this.pendingResult = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.releaseResult(BasePendingResult.getResult(pendingResult));
        super.finalize();
    }
}
