/*
 * Runnable that encrypts one typed character with desEncrypt and stores it in the edit's
 * passwordChars slot at its index. KeyboardPanel posts one of these for each character added.
 */
package com.brateria.pinpad.main;

import com.brateria.pinpad.security.EncryptNative;

class EncryptCharTask implements Runnable {
  private final int index;
  private final String character;
  final KeyboardPanel panel;

  EncryptCharTask(KeyboardPanel panel, int index, String character) {
    this.panel = panel;

    this.index = index;
    this.character = character;
  }

  @Override
  public void run() {
    panel.passwordEdit.passwordChars[this.index] = EncryptNative.desEncrypt(this.character);
  }

}
