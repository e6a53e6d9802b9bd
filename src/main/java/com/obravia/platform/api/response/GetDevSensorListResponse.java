/*
 * Sensor list reply for one device; each Sensor carries an id, a name and two int codes whose
 * meanings are noted on the fields.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetDevSensorListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public String DeviceId;
		public List<Sensor> SensorList;
	}
	public class Sensor{
		public String SensorId;
		public String SensorName;
		public int SensorType;// 0:智能面板PM, 1:一体式网关拓展	
		public int EnableSensor; //  0:内置插座开关 1:延时器 2:自动上水 3:内部温度	4:外部温度
	}
}
