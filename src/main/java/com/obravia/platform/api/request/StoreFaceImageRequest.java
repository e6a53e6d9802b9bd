/*
 * Packs a face-image store request: the device id, save URL and person details go unchanged into a
 * Body, and sex, age and isStore are passed as raw ints without checks.
 */
package com.obravia.platform.api.request;

public class StoreFaceImageRequest extends Request{

	public StoreFaceImageRequest(String devid, String uUrl, String uName,
			int sex, int age, String relation, int isStore) {
		super("StoreFaceImageRequest");
		Body body = new Body();
		body.DeviceId = devid;
		body.SaveUrl = uUrl;
		body.Name = uName;
		body.Sex = sex;
		body.Age = age;
		body.Relation = relation;
		body.IsStore = isStore;
		this.Body = body;
	}
	class Body extends SessionBody{
		public String DeviceId;
		public String SaveUrl;
		public  String Name;
		public  int Sex;
		public int Age;
		public String Relation;
		public int IsStore;
	}

}
