/*
 * Opens a TLS socket to the given host and port and performs one exchange: it writes "uid|token"
 * and returns everything the server sends back. connect must run before sendCredentials, otherwise
 * socket is null and "" is returned. connect turns on HTTPS endpoint identification, so the
 * handshake also checks the server certificate against the host name. close releases the socket
 * and both streams.
 */
package com.bralavia.drivinghelper.hardware;

import com.bralavia.drivinghelper.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 功能：完成客户端Socket连接的创建（TLS，校验服务器证书与主机名）
 */
public class SocketClient {
  private Socket socket;
  private int port;
  private String host;
  private InputStream input;
  private OutputStream output;

  public SocketClient(String host, int port) {
	  //初始化客户端
	  this.host = host;
	  this.port = port;
  }

  // 向服务器发送用户验证信息
  public String sendCredentials(String uid, String token) {
	//需要发送的内容为：“uid|token”
    StringBuffer sb = new StringBuffer();
    sb.append(uid);
    sb.append("|");
    sb.append(token);
    LogUtils.logDebug("uid", uid);
    // Also hit when connect failed, because connect only prints its exceptions and leaves socket
    // null.
    if (socket == null) {
        return "";
    }
    try {
    	output = socket.getOutputStream();
        // getBytes uses the platform default charset.
        output.write(sb.toString().getBytes());
        input = socket.getInputStream();
        StringBuffer stringBuffer = new StringBuffer();
        int tmp;
        // Reads one byte at a time until end of stream, so this returns only after the server
        // closes its side. Each byte becomes one char, so multibyte characters are not decoded.
        while ((tmp = input.read()) != -1) {
         stringBuffer.append((char) tmp);
        }
        return stringBuffer.toString();
    } catch (IOException e) {
        LogUtils.logDebug("在验证用户的时候发生了IO异常", e.getMessage());
        return "";
    }
  }

  //创建Socket连接
  public void connect() {
    try {
      SSLSocket tls = (SSLSocket) SSLSocketFactory.getDefault().createSocket(this.host, this.port);
      SSLParameters params = tls.getSSLParameters();
      // With "HTTPS" set, the handshake fails if the certificate does not match host, in addition
      // to the default trust check.
      params.setEndpointIdentificationAlgorithm("HTTPS");
      tls.setSSLParameters(params);
      socket = tls;
    } catch (UnknownHostException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  //关闭Socket连接
  public void close() {
    // Closing a socket also closes its streams, so the later closes act on streams that are
    // already closed.
    if (socket != null) {
      try {
        socket.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
     }
    if (output != null) {
      try {
        output.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
     }
     if (input != null) {
       try {
         input.close();
       } catch (IOException e) {
         e.printStackTrace();
       }
     }
   }
}
