/*
 * Downloads updateService.downloadUrl on its own thread to updateService.apkName under external
 * storage, keeping updateService.percent current for the progress timer to read. Percent restarts
 * at 0 and is driven to 100 at the end of the stream. On a protocol or I/O error the thread stops
 * updateService.service and leaves percent where it was. The finally block closes whichever
 * streams are open and shuts down the HTTP client.
 */
package com.jalvoza.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread
	{
		final UpdateService updateService;

		DownloadThread(UpdateService updateService)
			{
				this.updateService = updateService;
			}
	
		@Override
		public void run()
			{
				// number of whole kilobytes received so far
				int progressValue = 0;
				InputStream in = null;
				FileOutputStream out = null;
				long size = 0L;
				// Holds the bytes past the last whole kilobyte. Each read is at most 1024 bytes,
				// so this stays below 2048 and at most one kilobyte is counted per read.
				int readCount = 0;
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(updateService.downloadUrl);
				try
					{
						updateService.percent = 0;
						HttpResponse response;
						response = client.execute(get);
						HttpEntity entity = response.getEntity();
						// This is -1 when the server sends no length; size / 1024 is then not
						// positive, so percent stays 0 until the end of the stream sets it to 100.
						size = entity.getContentLength();
						in = entity.getContent();
						if (in != null)
							{
								File file = new File(Environment
										.getExternalStorageDirectory(), "/");
								if (!file.exists())
									file.mkdirs();
								File apk = new File(Environment
										.getExternalStorageDirectory(), "/"
										+ updateService.apkName);
								out = new FileOutputStream(apk);
								byte[] buf = new byte[1024];	
								while (true)
									{
										int len = 0;
										len = in.read(buf);
										if (len == -1)
											{
												if (updateService.percent < 100)
													updateService.percent = 100;
												break;
											}
										out.write(buf, 0, len);
										readCount += len;
										if (readCount >= 1024)
											{
												progressValue++;
												readCount -= 1024;
											}

										// E.g. a 2,048,000-byte file is 2000 KB, so after 500 KB
										// percent = 500*100/2000 = 25; the guard skips files under
										// 1 KB, avoiding division by zero.
										if (size / 1024 > 0)
											updateService.percent = (int) ((progressValue * 100) / (size / 1024));
										if (updateService.percent>100)
											updateService.percent=100;
									}
							}
						out.flush();
						if (out != null)
							out.close();

					}
				catch (ClientProtocolException e)
					{
						updateService.service.stopSelf();
						e.printStackTrace();
					}
				catch (IOException e)
					{
						updateService.service.stopSelf();
						e.printStackTrace();
					}
				finally
					{
						if (in != null)
							{
								try
									{
										in.close();
									}
								catch (IOException e)
									{
										e.printStackTrace();
									}
							}
						if (out != null)
							{
								try
									{
										out.close();
									}
								catch (IOException e)
									{
										e.printStackTrace();
									}
							}
						client.getConnectionManager().shutdown();
					}
			}
	}
