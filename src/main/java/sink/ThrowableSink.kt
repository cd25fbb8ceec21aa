package sink

/** What ThrowableHelper.createSink gives; the project calls nothing on it. */
interface ThrowableSink
