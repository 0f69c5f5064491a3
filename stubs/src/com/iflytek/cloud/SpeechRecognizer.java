// Stand-in of the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: the app only names the type.
package com.iflytek.cloud;

public class SpeechRecognizer {
}
