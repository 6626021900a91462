/*
 * The login screen. onCreate fills both fields from shared preferences under the keys user and
 * pass, and goes straight to MainActivity if App.session already exists. Otherwise it tries an
 * automatic login when a saved username is present. onViewClicked checks the trimmed input,
 * creates a new InstagramClient session, empties the shared lists, and starts a LoginTask.
 */
package com.solritra.instatools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.instatools.api.InstagramClient;

public class LoginActivity extends AppCompatActivity {

  @BindView(R.id.txtUsername)
  EditText txtUsername;
  @BindView(R.id.txtPassword)
  EditText txtPassword;
  @BindView(R.id.btnLogin)
  Button btnLogin;
  @BindView(R.id.progress)
  ProgressBar progress;
  @BindView(R.id.container)
  LinearLayout container;
  Context context;

  String username;
  String password;

  final void goToMain() {
    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
    startActivity(intent);
    // finish removes this screen, so Back from MainActivity does not return to it.
    finish();
  }

  final void showToast(String message) {
    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    context = this;

    username = App.preferences.getString("user", "");
    password = App.preferences.getString("pass", "");

    txtUsername.setText(username);
    txtPassword.setText(password);

    if (App.session == null) {
      // The automatic attempt reuses the click handler, so it passes through the same checks. An
      // empty saved username leaves the user to log in by hand.
      if (!TextUtils.isEmpty(username))
        onViewClicked();
    } else {
      goToMain();
    }
  }


  @OnClick(R.id.btnLogin)
  public void onViewClicked() {
    username = txtUsername.getText().toString().trim();
    password = txtPassword.getText().toString().trim();
    if (TextUtils.isEmpty(username)) {
      showToast(getResources().getString(R.string.error_user_required));
    } else if (password.length() < 6) {
      showToast(getResources().getString(R.string.error_invalid_password));
    } else {
      // The session is assigned and the lists are reset before LoginTask starts, so the task sees
      // the new client and empty lists.
      App.session = new InstagramClient(username, password);
      App.resetLists();
      LoginTask loginTask = new LoginTask(this);
      loginTask.execute();
    }
  }
}
