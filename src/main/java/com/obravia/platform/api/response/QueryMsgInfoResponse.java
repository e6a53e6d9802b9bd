/*
 * Per-date message statistics reply; each Data holds min and max as ints, the total and read
 * counts, and the date string, as the sample on the field shows.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class QueryMsgInfoResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends SessionResponseBody{
		public List<Data> Dates;//[{"min":176548957,"max":176649606,"total":129,"readed":129,"date":"2017-07-14"}]
	}
	public class Data
	{
		public int min;
		public int max;
		public int total;
		public int readed;
		public String date;
	}
}
