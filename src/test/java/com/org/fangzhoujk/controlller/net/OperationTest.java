/*
 * Exercises Operation.executeLogin against a JDK HttpServer on a free loopback port. Before each
 * test the server is started and Constants.SERVER_URL is pointed at it. Its one handler stores the
 * URL-decoded request body in posted and answers with whatever JSON the test has put in reply. The
 * tests check how the returned Message and the Command are filled for a success reply, a failure
 * reply, and a stopped server. After each test the server is stopped and the URL cleared.
 */
package com.org.fangzhoujk.controlller.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.vo.UserLoginBodyVo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Operation posts a command's params to the server and fills the command from the reply, the way
 * the screens' handlers read it: the VO on success, the server's message on failure, and a
 * readable message when no server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationTest {

	/**
	 * Null after the unreachable-server test has stopped the server itself; stopServer checks for
	 * this.
	 */
	private HttpServer server;
	/**
	 * Set by each test before executeLogin; the handler reads it on the server's thread.
	 */
	private String reply;
	/**
	 * Written on the server's handler thread and read by the test after executeLogin returns.
	 */
	private String posted;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose a free port, which is read back from getAddress when the
		// URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/loginMemberApp.action", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int n;
				// Reads the whole body in 1 KB chunks before decoding, so a multibyte character
				// split across chunks still decodes correctly.
				while ((n = in.read(b)) != -1) {
					body.write(b, 0, n);
				}
				// Decoding the entire form turns the percent-encoded login name back into
				// "loginName=张三", which is what the success test searches for.
				posted = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
				byte[] out = reply.getBytes("UTF-8");
				// The exact byte length is sent as the Content-Length, not the character count,
				// because the Chinese message takes three bytes per character in UTF-8.
				exchange.sendResponseHeaders(200, out.length);
				OutputStream os = exchange.getResponseBody();
				os.write(out);
				os.close();
			}
		});
		server.start();
		// SERVER_URL is a static field shared by the whole app, so it is set again for every test
		// with that run's port and cleared afterwards.
		Constants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		Constants.SERVER_URL = null;
	}

	private Command loginCommand() {
		// The command is built with Constants.LOGIN as its request type, and the success test
		// expects that type back as msg.what.
		Command command = new Command(Constants.LOGIN, null);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("loginName", "张三");
		param.put("password", "secret");
		command.param = param;
		command.method = "loginMemberApp.action";
		return command;
	}

	@Test
	public void successReplyGivesTheVoAndThePostedParamsArrive() {
		// The data object carries an extra key that the test never reads alongside the two it
		// does, so the reply still has to parse into the VO.
		reply = "{\"result\":true,\"code\":\"000001\",\"message\":\"登录成功\",\"time\":\"1\","
				+ "\"data\":{\"loginCode\":\"S1\",\"accountId\":\"42\",\"extra\":1}}";
		Command command = loginCommand();

		Message msg = new Operation().executeLogin(command);

		// The Message carries the same Command instance it was given, which the screens' handlers
		// read from msg.obj.
		assertSame(command, msg.obj);
		assertEquals(Constants.LOGIN, msg.what);
		assertTrue(command.isSuccess);
		assertEquals("000001", command.stateCode);
		UserLoginBodyVo vo = (UserLoginBodyVo) command.resData;
		// The reply's loginCode comes back as the VO's session id, and accountId as its user id.
		assertEquals("S1", vo.getBody().getSessionId());
		assertEquals("42", vo.getBody().getUserId());
		assertTrue(posted, posted.contains("loginName=张三"));
		assertTrue(posted, posted.contains("password=secret"));
	}

	@Test
	public void failureReplyGivesTheServerMessage() {
		reply = "{\"result\":false,\"code\":\"100001\",\"message\":\"密码错误\",\"time\":\"1\"}";
		Command command = loginCommand();

		new Operation().executeLogin(command);

		assertFalse(command.isSuccess);
		assertEquals("100001", command.stateCode);
		// On failure resData holds the server's message string rather than a VO, and stateCode
		// keeps the server's code.
		assertEquals("密码错误", command.resData);
	}

	@Test
	public void unreachableServerGivesAReadableMessage() {
		// Stopping the server before the call makes the connection fail. Nulling the field keeps
		// stopServer from stopping it a second time.
		server.stop(0);
		server = null;
		Command command = loginCommand();

		new Operation().executeLogin(command);

		assertFalse(command.isSuccess);
		assertTrue(command.resData instanceof String);
		// With no server, only a non-empty message string is required, not any particular text.
		assertFalse(((String) command.resData).isEmpty());
	}
}
