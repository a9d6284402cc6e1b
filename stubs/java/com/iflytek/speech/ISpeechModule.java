// Stand-in for the speech SDK's ISpeechModule (com.iflytek.speech): a speech module that has initialised.
package com.iflytek.speech;

public interface ISpeechModule {
}
