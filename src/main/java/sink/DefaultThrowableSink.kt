package sink

/** The sink ThrowableHelper creates by default. */
class DefaultThrowableSink : ThrowableSink
