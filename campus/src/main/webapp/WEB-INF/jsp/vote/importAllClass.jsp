<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入班级</title></head>
<body>
<h1>导入班级</h1>
<p>Excel (.xls)：学校编码、学校名称、班级名称，第一行为表头；有空单元格的行写入错误文件。</p>
<form action="vote_importAll.action" method="post" enctype="multipart/form-data">
  <input type="file" name="file" accept=".xls">
  <button type="submit">导入</button>
</form>
</body>
</html>
